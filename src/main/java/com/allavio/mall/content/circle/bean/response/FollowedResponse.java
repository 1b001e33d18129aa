/*
 * Reads a follow result from a fastjson object in the constructor, taking the followed state and
 * the followed user's follow_uid. A missing followed key becomes 0 through getIntValue.
 */
package com.allavio.mall.content.circle.bean.response;

import com.alibaba.fastjson.JSONObject;

public class FollowedResponse {
    /**
     * 被关注的ID
     */
    private String follow_uid;
    /**
     * 关注状态
     */
    private int followed;

    public FollowedResponse(JSONObject jsonObject) {
        setFollowed(jsonObject.getIntValue("followed"));
        setFollow_uid(jsonObject.getString("follow_uid"));
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setFollow_uid(String follow_uid) {
        this.follow_uid = follow_uid;
    }

    public int getFollowed() {
        return followed;
    }

    public String getFollow_uid() {
        return follow_uid;
    }
}
