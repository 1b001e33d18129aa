/*
 * A service type offered when creating a service: text and type are read from org.json by parse,
 * and a top flag is set only through its setter.
 */
package com.allavio.bone.shop.service.newservice.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

/**
 * 服务类型（新建服务时选择）：名称与类型（"1" 寄养，"2" 团期，其余为普通服务）
 */
public class ServiceTypeBean extends BaseBean {
    private String text = "";
    private String type = "";
    /**
     * Never read from JSON; parse leaves it unchanged.
     */
    private boolean top;

    /**
     * A null object leaves the defaults.
     */
    public void parse(JSONObject item) {
        if (item == null) {
            return;
        }
        // optString gives "" for missing keys.
        text = item.optString("text");
        type = item.optString("type");
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
