/*
 * Pairs a caption with an image parsed from the img object. A null JSON object leaves both fields
 * null.
 */
package com.allavio.bone.camp.bean.level;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CLPIconBean {
    public ImageBean image;
    public String text;

    public CLPIconBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        text = jsonObject.getString("text");
        image = new ImageBean().parserJson4(jsonObject.getJSONObject("img"));
    }

}
