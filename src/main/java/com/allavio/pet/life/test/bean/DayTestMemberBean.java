/*
 * Holds a member's nickname, avatar and tags parsed from JSON. The tag list is final and refilled
 * in place on each parse, so references taken from getTags or the public field see the new
 * contents.
 */
package com.allavio.pet.life.test.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DayTestMemberBean {
    private String nickname;
    private String avatar;
    public final List<DayTestTagBean> tags = new ArrayList<>();

    /**
     * The object must be non-null, because the first getString call dereferences it.
     */
    public void parse(JSONObject jsonObject) {
        setNickname(jsonObject.getString("nickname"));
        setAvatar(jsonObject.getString("avatar"));

        // Clearing first means a missing or empty "tags" array leaves an empty list, not stale
        // tags.
        tags.clear();
        JSONArray jsonArray = jsonObject.getJSONArray("tags");
        int count = jsonArray == null ? 0 : jsonArray.size();
        if (count > 0) {
            for (int index = 0; index < count; index++) {
                tags.add(new DayTestTagBean(jsonArray.getJSONObject(index)));
            }
        }
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<DayTestTagBean> getTags() {
        return tags;
    }
}
