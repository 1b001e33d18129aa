/*
 * Pet options for an album. The select list doubles as the data for a pet-choosing dialog, and
 * picking an index copies that pet's name into tips and its pid into value while marking only that
 * entry checked.
 */
package com.sytera.gallery.bean.gallery;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.pet.PetChooseDialog;

import java.util.List;

/**
 * 相册选择宠物的交互bean对象
 */
public class GalleryPetBean {
    private String title;
    private String tips;
    private String value;
    private List<Select> select;
    /**
     * Indexes outside 0 to size-1 are ignored, leaving tips, value and flags unchanged. With three
     * pets, select(1) sets tips to pet 1's name and value to its pid, and leaves the flags 0, 1,
     * 0.
     */
    public void select(int which){
        if(which >= 0 && which < select.size()){
            setTips(select.get(which).getName());
            setValue(select.get(which).getPid());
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
     * One selectable pet, exposed to the dialog through its interface; the checked state is stored
     * as 1 or 0.
     */
    public static class Select implements PetChooseDialog.IPetBean{
        private String pid;
        private String pt_name;
        private ImageBean pt_photo;
        private int is_checked;

        @Override
        public String getPhotoUrl() {
            // Falls back to an empty string when no photo was parsed, so the dialog never gets a
            // null URL from a missing photo.
            return pt_photo == null ? "" : pt_photo.getUrl();
        }

        @Override
        public String getName() {
            return pt_name;
        }

        @Override
        public void setCheck(boolean isChecked) {
            setIs_checked(isChecked ? 1 : 0);
        }

        /**
         * Toggles the state: 1 becomes 0, and any other stored value, not only 0, becomes 1.
         */
        @Override
        public void setAutoCheck() {
            if(is_checked == 1){
                is_checked = 0;
            }else{
                is_checked = 1;
            }
        }

        @Override
        public boolean isChecked() {
            return is_checked == 1;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPt_name(String pt_name) {
            this.pt_name = pt_name;
        }

        public void setPt_photo(JSONObject jsonObject) {
            this.pt_photo = new ImageBean().parserJson4(jsonObject);
        }

        public void setIs_checked(int is_checked) {
            this.is_checked = is_checked;
        }

        public String getPid() {
            return pid;
        }

        public String getPt_name() {
            return pt_name;
        }

        public ImageBean getPt_photo() {
            return pt_photo;
        }

        public int getIs_checked() {
            return is_checked;
        }
    }
}
