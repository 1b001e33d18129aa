/*
 * Holds the wish tree data: the current user and the list of friend entries, filled by parse from
 * a JSON object with fastjson or through the setters. parse leaves both fields unchanged for a
 * null object. isEmpty treats a null list like an empty one, which the dialog's bindBean relies
 * on.
 */
package com.allavio.pet.life.tree.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class TreeParamBean {
    private TreePhotoBean currentUser;
    private List<TreePhotoBean> beans;
    public void parse(JSONObject jsonObject){
        if(jsonObject != null){
            currentUser = JSON.parseObject(jsonObject.getString("current_user"), TreePhotoBean.class);
            beans = JSON.parseArray(jsonObject.getString("list"), TreePhotoBean.class);
        }
    }
    public void setCurrentUser(TreePhotoBean currentUser) {
        this.currentUser = currentUser;
    }

    public void setBeans(List<TreePhotoBean> beans) {
        this.beans = beans;
    }

    public TreePhotoBean getCurrentUser() {
        return currentUser;
    }

    public List<TreePhotoBean> getBeans() {
        return beans;
    }
    public boolean isEmpty(){
        return beans == null || beans.isEmpty();
    }
}
