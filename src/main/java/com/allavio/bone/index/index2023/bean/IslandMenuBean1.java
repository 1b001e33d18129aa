/*
 * Wraps the "target" object of a menu JSON in an EpetTargetBean, and parse returns this so
 * creation and parsing can be chained.
 */
package com.allavio.bone.index.index2023.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 顶部菜单对象
 */
public class IslandMenuBean1 {

    private EpetTargetBean targetBean;

    public IslandMenuBean1() {
    }

    public IslandMenuBean1 parse(JSONObject json) {
        // If JSONHelper.isEmpty reports the object empty, targetBean stays null.
        if (!JSONHelper.isEmpty(json)) {
            targetBean = new EpetTargetBean(json.getJSONObject("target"));
        }
        return this;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }

}
