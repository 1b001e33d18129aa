/*
 * Reads the title and text from the module object. A null object, or a missing key read through
 * optString, leaves an empty string.
 */
package com.allavio.bone.order.refund.bean;

import org.json.JSONObject;

/**
 * 退款进度，模板104，bean: a title and a text line.
 */
public class RefundScheduleItem104Bean {
    private String title = "";
    private String text = "";

    public RefundScheduleItem104Bean(JSONObject data) {
        if (data != null) {
            title = data.optString("title");
            text = data.optString("text");
        }
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
