/*
 * A text and its jump target, parsed from either an org.json or a fastjson object; a null object
 * leaves both fields untouched.
 */
package com.allavio.mall.content.circle.bean.template.CT3019;

import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class CT3019TextBean {
    public String text;
    public EpetTargetBean target;

    public void parse(JSONObject json){
        if (json == null){
            return;
        }
        text = json.optString("text");
        target = new EpetTargetBean(json.optJSONObject("target"));
    }

    public void parse(com.alibaba.fastjson.JSONObject json){
        if (json == null){
            return;
        }
        // Unlike the org.json overload, a missing "text" here gives null rather than an empty
        // string.
        text = json.getString("text");
        target = new EpetTargetBean(json.getJSONObject("target"));
    }
}
