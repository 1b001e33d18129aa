package com.allavio.mall.common.android.bean;

import android.text.TextUtils;

/**
 * What a report is about: its type, the reported item's id and the chosen reason.
 */
public class ReportBean {
    private String type;
    private String relationId;
    private String reason;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * A report needs both what kind of item it is about and that item's id.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(type) || TextUtils.isEmpty(relationId);
    }
}
