/*
 * Refund record bean for template 102, whose constructor leaves all parsing to
 * RefundRecordItemBean.
 */
package com.allavio.bone.order.refund.bean;

import org.json.JSONObject;

/**
 * 查看退款记录，模板102，bean
 */
public class RefundScheduleItem102Bean extends RefundRecordItemBean {
    public RefundScheduleItem102Bean(JSONObject data) {
        super(data);
    }


}
