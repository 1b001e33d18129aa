package com.allavio.bone.order.list.operation;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.list.bean.OrderListItemBean;

/**
 * @desction: 订单列表每一个订单item的操作规范
 */
public interface IOrderListItemOperation<T> {
    /**
     * 应用方法
     * @param helper VH 实现类
     * @param itemBean 数据源
     */
    void apply(BaseViewHolder helper, OrderListItemBean<T> itemBean);
}
