/*
 * Holds a pet's id and avatar, read from a JSON object by the constructor or set directly.
 */
package com.allavio.pet.life.cp.bean.match.systemrecommend;

import com.alibaba.fastjson.JSONObject;

public class CPSystemRecommendPetBean {
    private String pid;
    private String avatar;

    public CPSystemRecommendPetBean() {
    }

    public CPSystemRecommendPetBean(JSONObject tmpJson) {
        // Null or empty input returns early and leaves both fields null.
        if (null == tmpJson || tmpJson.isEmpty()) {
            return;
        }
        setPid(tmpJson.getString("pid"));
        setAvatar(tmpJson.getString("avatar"));
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPid() {
        return pid;
    }

    public String getAvatar() {
        return avatar;
    }
}
