/*
 * Holds the like state for a user id and a pet id that are fixed at construction. parse updates
 * the like count and the liked flag from server data, and decides whether the like control should
 * show.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 *  "likes_num": 数字/文字，  点赞数
 *  "is_liked": 文字,     是否被点赞
 */
public class HomeLikeBean {
    private String likesNum;
    private boolean isLiked;
    private boolean isShow = false;
    private final String uid;
    private final String pid;

    public HomeLikeBean(String uid, String pid){
        this.uid = uid;
        this.pid = pid;
    }

    public void parse(JSONObject data){
        // Empty data hides the control. Data without is_liked leaves isShow, the count and the
        // flag exactly as the previous parse set them.
        if(JSONHelper.isEmpty(data)){
            isShow = false;
            return;
        }
        if(data.containsKey("is_liked")){
            isShow = true;
            likesNum = data.getString("likes_num");
            // A null is_liked value reads as false.
            isLiked = data.getBooleanValue("is_liked");
        }
    }

    public String getLikesNum() {
        return likesNum;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getUid() {
        return uid;
    }

    public String getPid() {
        return pid;
    }
}
