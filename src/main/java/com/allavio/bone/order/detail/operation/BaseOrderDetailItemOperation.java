/*
 * Provides a no-op base for every row operation: apply does nothing, so subclasses can call
 * super.apply and override only what their row needs.
 */
package com.allavio.bone.order.detail.operation;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;

/**
 * 订单详情中Item的基类操作处理
 * @param <T>
 */
public class BaseOrderDetailItemOperation<T> implements IOrderDetailItemOperation<T> {

    @Override
    public void apply(BaseViewHolder helper, OrderDetailItemTemplateBean<T> data) {

    }
}
