/*
 * Fallback binder that the factory returns for unknown item types; it binds nothing and only logs.
 */
package com.allavio.bone.order.list.operation.child;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.order.list.bean.OrderListItemBean;
import com.allavio.bone.order.list.operation.BaseOrderListItemOperation;

/**
 * @desction: 默认空实现类
 */
public class OrderListItemEmptyOperation extends BaseOrderListItemOperation {

    public OrderListItemEmptyOperation(Context context) {
        super(context);
    }

    /**
     * super.apply is not called, so the recycled row keeps whatever its views showed last.
     */
    @Override
    public void apply(BaseViewHolder helper, OrderListItemBean itemBean) {
        EpetLogger.d("没有找到对应的订单item策略类");
    }
}
