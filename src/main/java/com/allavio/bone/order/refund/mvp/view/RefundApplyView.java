/*
 * View contract for the refund application screen's service list actions.
 */
package com.allavio.bone.order.refund.mvp.view;

public interface RefundApplyView extends IBaseRefundView {
    /**
     * 初始化服务管理列表
     */
    void initServiceManagementList();

    /**
     * 放置一个新的服务订单来
     */
    void putNewService();
}
