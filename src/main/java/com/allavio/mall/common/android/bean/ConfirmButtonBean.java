/*
 * Holds a confirm button's icon and navigation target.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ConfirmButtonBean {

    private EpetTargetBean target;

    private ImageBean button_icon;

    public EpetTargetBean getTarget() {
        return target;
    }

    /**
     * Takes raw JSON and wraps it in a new EpetTargetBean, so the getter returns a different type
     * than this setter accepts.
     */
    public void setTarget(JSONObject target) {
        this.target = new EpetTargetBean(target);
    }

    public ImageBean getButton_icon() {
        return button_icon;
    }

    public void setButton_icon(ImageBean button_icon) {
        this.button_icon = button_icon;
    }
}
