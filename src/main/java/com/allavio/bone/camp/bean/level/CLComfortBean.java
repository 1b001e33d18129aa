/*
 * Holds a comfort message parsed from JSON, made of the text plus a target built from the nested
 * target object. A null object leaves both fields null.
 */
package com.allavio.bone.camp.bean.level;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 安慰数据
 */
public class CLComfortBean {
    public String text;
    public EpetTargetBean target;

    public CLComfortBean(JSONObject object) {
        if (null == object) {
            return;
        }
        text = object.getString("text");
        target = new EpetTargetBean(object.getJSONObject("target"));
    }


}
