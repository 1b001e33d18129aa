/*
 * Album information that extends the base gallery fields with an edit flag read from the same JSON
 * object.
 */
package com.sytera.gallery.bean.gallery;

import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.bean.base.BaseGalleryBean;

/**
 * 相册信息bean
 */
public class GalleryMessageBean extends BaseGalleryBean {

    /**
     * 是否可以编辑相册内容
     */
    private String is_edit;

    @Override
    public void parse(JSONObject jsonObject) {
        // Base fields are parsed first, then the extra is_edit key is read from the same object.
        super.parse(jsonObject);
        if(jsonObject != null){
            setIs_edit(jsonObject.getString("is_edit"));
        }
    }

    public String getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(String is_edit) {
        this.is_edit = is_edit;
    }
}
