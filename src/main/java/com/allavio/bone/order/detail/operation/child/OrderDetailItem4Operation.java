/*
 * Binds the separator row of view type 4 that the presenter appends after the module rows. apply
 * only calls the no-op base because the row carries no data.
 */
package com.allavio.bone.order.detail.operation.child;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.operation.BaseOrderDetailItemOperation;

/**
 * 订单详情中Item为4（Line）的处理类
 */
public class OrderDetailItem4Operation extends BaseOrderDetailItemOperation {

    @Override
    public void apply(BaseViewHolder helper, OrderDetailItemTemplateBean data) {
        super.apply(helper, data);
    }
}
