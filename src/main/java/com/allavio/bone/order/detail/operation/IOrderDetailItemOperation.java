/*
 * Contract for binding one order detail row: apply fills the holder's views from that row's
 * template bean.
 */
package com.allavio.bone.order.detail.operation;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;

/**
 * 订单详情中Item的操作处理类接口
 */
public interface IOrderDetailItemOperation<T> {

    void apply(BaseViewHolder helper, OrderDetailItemTemplateBean<T> data);
}
