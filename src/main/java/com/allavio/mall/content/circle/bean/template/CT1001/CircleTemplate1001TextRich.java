/*
 * Keeps the "rich_content" array from "data" exactly as it arrives, for callers to read through
 * the public field, and passes the target from "data" to the base class.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc 文本模块
 */
public class CircleTemplate1001TextRich extends BaseCircleTemplate1001 {

    public JSONArray jsonArray;
    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        JSONObject dataObj=object.optJSONObject("data");
        if(null!=dataObj) {
            // This is null when the key is missing or not an array, and the array itself is
            // exposed to callers.
            jsonArray = dataObj.optJSONArray("rich_content");
            super.setTarget(dataObj.optJSONObject("target"));
        }
    }
}
