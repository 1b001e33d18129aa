/*
 * Parses a type-103 form row made of several image slots, each with its own submit parameter.
 * getApiParam replaces the base single pair with one pair per slot, and isPost returns true.
 */
package com.allavio.bone.shop.widget.apply.form.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class Label2ColumnImageBean extends BaseFormBean {
    private ArrayList<FormItemLabel2ColumnImageBean> images;//   否	RelativeImage<Object>	图片集合

    public Label2ColumnImageBean(JSONObject json) {
        parse(json);
    }

    public Label2ColumnImageBean() {
        setItemType(FORM_ITEM_TYPE_103);
    }
    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        setItemType(FORM_ITEM_TYPE_103);
        // The "images" array may be absent. Each element becomes one image slot, in array order.
        JSONArray imgArray = json.getJSONArray("images");
        int count = imgArray == null ? 0 : imgArray.size();
        ArrayList<FormItemLabel2ColumnImageBean> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            images.add(new FormItemLabel2ColumnImageBean(imgArray.getJSONObject(i)));
        }
        setImages(images);
    }

    public ArrayList<FormItemLabel2ColumnImageBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<FormItemLabel2ColumnImageBean> images) {
        this.images = images;
    }

    /**
     * Builds one entry per slot, keyed by that slot's paramName; if two slots share a name, the
     * later slot in array order overwrites the earlier one.
     */
    @Override
    public HashMap<String, String> getApiParam() {
        HashMap<String, String> hashMap = new HashMap<>();
        for (FormItemLabel2ColumnImageBean imageBeanNew : getImages()) {
            hashMap.put(imageBeanNew.getParamName(), imageBeanNew.getParamValue());
        }
        return hashMap;
    }
    /**
     * Always posted, whatever is_required says.
     */
    @Override
    public boolean isPost() {
        return true;
    }
}
