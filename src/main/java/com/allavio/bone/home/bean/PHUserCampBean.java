/*
 * Parses a user's camp state: a membership flag, an unread count, and two nested objects for the
 * joined and not-joined displays. getBooleanValue makes a missing is_joined false.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class PHUserCampBean {
    private boolean isJoined = false;
    private String unreadNum;
    private JSONObject joinedData;
    private JSONObject notJoinData;
    //头像列表
    private List<String> avatars;

    public void parse(final JSONObject object){
        if(null == object || object.isEmpty()){
            return;
        }

        this.isJoined = object.getBooleanValue("is_joined");
        this.unreadNum = object.getString("unread_num");
        this.joinedData = object.getJSONObject("joined_data");
        this.notJoinData = object.getJSONObject("not_join_data");
        // Avatars are parsed only when the user has joined and joined_data exists. Otherwise
        // avatars stays null, or keeps the list from an earlier parse on the same instance.
        // avatar_list is read as JSON text and then parsed into a list of strings.
        if(isJoined && null != joinedData){
            this.avatars = JSON.parseArray(joinedData.getString("avatar_list"),String.class);
        }

    }

    public boolean isJoined() {
        return isJoined;
    }

    public String getUnreadNum() {
        return unreadNum;
    }

    public JSONObject getJoinedData() {
        return joinedData;
    }

    public JSONObject getNotJoinData() {
        return notJoinData;
    }

    public List<String> getAvatars() {
        return avatars;
    }
}
