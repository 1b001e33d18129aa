/*
 * Holds one record row, filled in place by parse through the JSONHelper.IData contract. The
 * getters only hand back what the last parse read.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * One past capture attempt on the gold beast: who tried, when, whether it won, and where the row leads.
 */
public class ChallengeRecordData implements JSONHelper.IData {
    private String avatar;
    private String nickname;
    private String time;
    private boolean win;
    /**
     * Created with the object and only filled by parse, so getTarget never returns null, even
     * before any parse.
     */
    private final EpetTargetBean target = new EpetTargetBean();

    @Override
    public void parse(JSONObject jsonObject) {
        // A null object leaves every field at its default: null strings and win false.
        if (jsonObject == null) {
            return;
        }
        avatar = jsonObject.getString("avatar");
        nickname = jsonObject.getString("nickname");
        time = jsonObject.getString("time");
        // getBooleanValue gives false when "win" is missing or null.
        win = jsonObject.getBooleanValue("win");
        target.parse(jsonObject.getJSONObject("target"));
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }

    public boolean isWin() {
        return win;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
