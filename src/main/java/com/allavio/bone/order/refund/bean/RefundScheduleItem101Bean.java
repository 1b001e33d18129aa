/*
 * Reads the fields from the nested "data" object of the module JSON. Without that object they keep
 * their defaults of empty strings and state 0. The argument itself must be non-null.
 */
package com.allavio.bone.order.refund.bean;

import org.json.JSONObject;

/**
 * 退款进度，模板101，bean: the refund number, the apply time and the refund's state (its step).
 */
public class RefundScheduleItem101Bean {
    private String refund_no = "";
    private String apply_time = "";
    private int state = 0;

    public RefundScheduleItem101Bean(JSONObject data) {
        JSONObject item = data.optJSONObject("data");
        if (item != null) {
            // optString and optInt give "" and 0 for missing keys.
            refund_no = item.optString("refund_no");
            apply_time = item.optString("apply_time");
            state = item.optInt("state");
        }
    }

    public String getRefund_no() {
        return refund_no;
    }

    public String getApply_time() {
        return apply_time;
    }

    public int getState() {
        return state;
    }
}
