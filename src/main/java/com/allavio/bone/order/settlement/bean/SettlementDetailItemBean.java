/*
 * The constructor takes both titles from "left_title" and "right_title" and needs a non-null
 * object. A missing key gives a null title.
 */
package com.allavio.bone.order.settlement.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * One label-value row inside a settlement row's small list (item type 0).
 */
public class SettlementDetailItemBean extends BaseBean {
    private String leftTitle;
    private String rightTitle;

    public SettlementDetailItemBean(JSONObject data) {
        leftTitle = data.getString("left_title");
        rightTitle = data.getString("right_title");
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }
}
