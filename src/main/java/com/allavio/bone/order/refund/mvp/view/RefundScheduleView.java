/*
 * Receives the progress detail's modules array and the parsed buttons list, which can be null,
 * plus the header title from RefundSchedulePresenter.
 */
package com.allavio.bone.order.refund.mvp.view;

import com.allavio.mall.common.android.bean.ButtonBean;

import java.util.ArrayList;

import org.json.JSONArray;

public interface  RefundScheduleView extends IBaseRefundView {
    /**
     * 处理进度模板数据
     */
    void initData(JSONArray modulesJsons, ArrayList<ButtonBean> buttons);

    /**
     * 设置标题
     */

    void setTitle(String title);
}
