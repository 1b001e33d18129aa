/*
 * Parses a privacy result from a fastjson object into aid, privacy and is_private. A null object
 * leaves all fields unchanged, and missing integer keys become 0.
 */
package com.allavio.mall.content.circle.bean.response;

import com.alibaba.fastjson.JSONObject;

public class PrivateResponse {
    private String aid;
    private int privacy;
    private int is_private;

    public void parse(JSONObject jsonObject){
        // A null argument is ignored rather than clearing values from an earlier parse.
        if(null!=jsonObject){
            setAid(jsonObject.getString("aid"));
            setPrivacy(jsonObject.getIntValue("privacy"));
            setIs_private(jsonObject.getIntValue("is_private"));
        }
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public String getAid() {
        return aid;
    }

    public int getPrivacy() {
        return privacy;
    }

    public int getIs_private() {
        return is_private;
    }
}
