/*
 * Holds the savings box icon and its red dot flag, read by DecorationData from the "index_locker"
 * object.
 */
package com.allavio.bone.home.bean.decoration;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class HomeBoxBean {
    private ImageBean bean;

    private boolean redDot;

    /**
     * Empty data keeps the previous icon and flag. Otherwise a fresh ImageBean replaces the old
     * one.
     */
    public void parse(JSONObject data) {
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        bean = new ImageBean();
        bean.parserJson4(data.getJSONObject("icon"));
        redDot = data.getBooleanValue("red_dot");
    }

    public ImageBean getBean() {
        return bean;
    }

    public boolean isRedDot() {
        return redDot;
    }
}
