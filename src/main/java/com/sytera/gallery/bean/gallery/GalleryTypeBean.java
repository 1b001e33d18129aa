/*
 * Album type choices, each with an id, a title and an optional picture. Selecting an index copies
 * that type's title into tips and its id into value and checks only that entry; isNormalType then
 * judges the current choice from those two fields.
 */
package com.sytera.gallery.bean.gallery;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.List;

/**
 * 相册类型的bean对象
 */
public class GalleryTypeBean {
    private String title;
    private String tips;
    private String value;
    private List<Select> select;
    /**
     * Indexes outside 0 to size-1 leave everything unchanged. For types with ids 0 and 1,
     * select(1) sets value to that type's id and tips to its title.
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
     * Counts a null list as zero items.
     */
    public int size() {
        return select == null ? 0 : select.size();
    }

    /**
     * 判断相册类型是否是普通类型的相册
     */
    public boolean isNormalType(){
        // True when value is "0", or when tips contains the Chinese word for normal. Both fields
        // are filled by select, so the answer follows the last valid selection; with no selection,
        // value and tips stay null and the result is false.
        return "0".equals(value) || (tips != null && tips.contains("普通"));
    }

    /**
     * {
     *                     "id": "1",
     *                     "title": "宠物共享",
     *                     "is_checked": "0",
     *                     "pic": {
     *                         "url": "贴图",
     *                         "height": "30",
     *                         "width": "30"
     *                     }
     *                 },
     */
    public static class Select{
        private String id;
        private String title;
        private int is_checked;
        private ImageBean pic;
        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The picture is built by parsing the given JSON object into a new ImageBean.
         */
        public void setPic(JSONObject jsonObject) {
            this.pic = new ImageBean().parserJson4(jsonObject);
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

        public ImageBean getPic() {
            return pic;
        }


        public boolean isChecked() {
            return is_checked == 1;
        }
    }
}
