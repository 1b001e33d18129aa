/*
 * Privacy choices for an album. The option titles can be handed out as an array, and a chosen
 * index is fed back to select, which records that option's title in tips and its id in value and
 * marks only that option checked.
 */
package com.sytera.gallery.bean.gallery;

import java.util.List;

/**
 * 相册的权限的bean对象
 */
public class GalleryPrivacyBean {
    private String title;
    private String tips;
    private String value;
    private List<Select> select;
    /**
     * Out-of-range indexes are ignored. With options A, B and C, select(2) sets tips to C's title
     * and value to C's id, and leaves the flags 0, 0, 1.
     */
    public void select(int which){
        if(which >= 0 && which < select.size()){
            setTips(select.get(which).getTitle());
            setValue(select.get(which).getId());
            for(int index = 0; index < select.size(); index++){
                select.get(index).setCheck(which == index);
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSelect(List<Select> select) {
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public String getValue() {
        return value;
    }

    public List<Select> getSelect() {
        return select;
    }

    public boolean isEmptyList() {
        return select == null || select.isEmpty();
    }

    /**
     * Returns null, not an empty array, when there are no options. Otherwise index i of the array
     * holds the title of option i, so a position picked from these titles can be passed straight
     * to select.
     */
    public String[] getSelectTitles() {
        if(select == null || select.isEmpty()){
            return null;
        }
        String[] selectTitles = new String[select.size()];
        for(int index = 0; index < select.size(); index++){
            selectTitles[index] = select.get(index).getTitle();
        }
        return selectTitles;
    }

    /**
     * A privacy option whose is_checked is 1 when chosen and 0 otherwise.
     */
    public static class Select{
        private String id;
        private String title;
        private int is_checked;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIs_checked(int is_checked) {
            this.is_checked = is_checked;
        }

        public void setCheck(boolean isChecked) {
            this.is_checked = isChecked ? 1 : 0;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_checked() {
            return is_checked;
        }

        public boolean isChecked() {
            return is_checked == 1;
        }
    }
}
