/*
 * Holds a user's camp summary for the personal home page: title, subtitle, member avatars, a jump
 * target and whether the user has joined. It is filled only through parse from a server JSON
 * object.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

/**
 * Description:个人主页用户的营地信息
 */
public class UserCampBean {
    private String title;
    private String subTitle;
    private List<String> avatars;
    private EpetTargetBean target;
    private boolean isJoined = false;

    /**
     * An empty or null object leaves all fields as they were, so on a fresh instance isJoined
     * stays false and the others stay null.
     */
    public void parse(JSONObject data){
        if(JSONHelper.isEmpty(data)){
            return;
        }
        isJoined = data.getBooleanValue("is_joined");
        title = data.getString("title");
        subTitle = data.getString("subtitle");
        target = new EpetTargetBean(data.getJSONObject("camp_target"));
        // The avatar list arrives as a JSON array and is parsed again from its string form into
        // plain strings.
        avatars = JSON.parseArray(data.getString("avatars"), String.class);
    }

    public boolean isJoined() {
        return isJoined;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
