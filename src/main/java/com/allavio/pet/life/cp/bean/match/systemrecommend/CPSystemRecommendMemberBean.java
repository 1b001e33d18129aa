/*
 * Holds the member's nickname and avatar plus two tag collections. tags keeps the raw JSON array
 * as given, and the cp_tags strings are wrapped into tag beans by the JSON constructor.
 */
package com.allavio.pet.life.cp.bean.match.systemrecommend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class CPSystemRecommendMemberBean {
    // 用户昵称
    private String nickname;
    // 用户头像
    private String avatar;
    private JSONArray tags;

    private ArrayList<CPSystemRecommendTagBean> cpTags;

    public CPSystemRecommendMemberBean() {
    }

    public CPSystemRecommendMemberBean(JSONObject tmpJson) {
        // Null or empty input returns early, leaving both tag fields null.
        if (null == tmpJson || tmpJson.isEmpty()) {
            return;
        }
        setNickname(tmpJson.getString("nickname"));
        setAvatar(tmpJson.getString("avatar"));
        // tags stays a raw JSONArray, null when absent, and is separate from cp_tags, which is
        // converted below.
        this.tags = tmpJson.getJSONArray("tags");

        // cpTags is always a new list here, so it is empty rather than null when cp_tags is
        // missing; each string becomes one tag bean in array order.
        this.cpTags = new ArrayList<>();
        JSONArray jsonArray = tmpJson.getJSONArray("cp_tags");
        if (null != jsonArray && jsonArray.size() > 0) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                CPSystemRecommendTagBean item = new CPSystemRecommendTagBean();
                item.setTagText(jsonArray.getString(i));
                cpTags.add(item);
            }
        }
    }

    public void setCpTags(ArrayList<CPSystemRecommendTagBean> cpTags) {
        this.cpTags = cpTags;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTags(JSONArray tags) {
        this.tags = tags;
    }

    public ArrayList<CPSystemRecommendTagBean> getCpTags() {
        return cpTags;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public JSONArray getTags() {
        return tags;
    }
}
