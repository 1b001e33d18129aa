/*
 * Presenter for RefundApplyView that owns its own OrderRefundModel and a TreeMap of request
 * parameters, and keeps the service id inherited from BaseRefundPresenter.
 */
package com.allavio.bone.order.refund.mvp.presenter;

import com.allavio.bone.order.refund.mvp.model.OrderRefundModel;
import com.allavio.bone.order.refund.mvp.view.RefundApplyView;

import java.util.TreeMap;

public class RefundApplyPresenter extends BaseRefundPresenter<RefundApplyView> {
    private OrderRefundModel model = new OrderRefundModel();

    private TreeMap<String,Object> mMainParam = new TreeMap<>();

    public void initData() {

    }


    @Override
    public void destroy() {

    }

}
