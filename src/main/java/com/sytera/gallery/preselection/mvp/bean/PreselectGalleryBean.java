/*
 * Holds one page of the preselected gallery parsed from a JSON object: two count values kept as
 * strings and a list of item beans, one per element of the "list" array. Either construct it from
 * the JSON or create it empty and call parse, which overwrites all three fields. isListEmpty lets
 * callers treat a bean that was never parsed the same as one whose list came back empty.
 */
package com.sytera.gallery.preselection.mvp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * <p>description：预选相册列表</p>
 */
public class PreselectGalleryBean {
    /***最多可选中的相册图片数量*/
    private String maxPhotoNum;
    /**
     * Kept as the raw string from "photo_num"; nothing here converts it to a number.
     */
    private String photoNum;
    /***图片列表*/
    private ArrayList<PreselectGalleryItemBean> list;

    public PreselectGalleryBean() {
    }

    /**
     * The object must be non-null, since parse reads keys from it straight away.
     */
    public PreselectGalleryBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        setMaxPhotoNum(object.getString("max_photo_num"));
        setPhotoNum(object.getString("photo_num"));
        // parse expects a "list" array to be present, because size() is called on the result
        // without a null check.
        JSONArray jsonArray = object.getJSONArray("list");
        int size = jsonArray.size();
        // A new list is built on each call, so re-parsing replaces the previous items rather than
        // appending to them.
        ArrayList<PreselectGalleryItemBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new PreselectGalleryItemBean(jsonArray.getJSONObject(i)));
        }
        setList(list);
    }

    public void setMaxPhotoNum(String maxPhotoNum) {
        this.maxPhotoNum = maxPhotoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public void setList(ArrayList<PreselectGalleryItemBean> list) {
        this.list = list;
    }

    public String getMaxPhotoNum() {
        return maxPhotoNum;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public ArrayList<PreselectGalleryItemBean> getList() {
        return list;
    }

    /**
     * Covers both the default-constructed bean, whose list is still null, and a parsed page with
     * zero items.
     */
    public boolean isListEmpty(){
        return this.list == null || this.list.isEmpty();
    }
}
