/*
 * Receives refund-record pages with pagination; list is null when data is empty.
 */
package com.allavio.bone.order.refund.mvp.view;

import com.allavio.mall.common.network.bean.PaginationBean;

import org.json.JSONArray;

public interface RefundRecordView extends IBaseRefundView {
    void handlerRecordList(PaginationBean paginationBean, JSONArray list);
}
