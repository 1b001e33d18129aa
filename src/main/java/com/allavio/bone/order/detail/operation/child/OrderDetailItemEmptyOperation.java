/*
 * Fallback returned by the factory for any view type without a registered operation. apply only
 * reaches the no-op base, so binding such a row changes no views.
 */
package com.allavio.bone.order.detail.operation.child;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.operation.BaseOrderDetailItemOperation;

/**
 * 订单详情中Item为空的处理类
 * <p>
 * 当获取到的viewType没有定义到处理类时，返回一个空类，避免出现空指针问题
 */
public class OrderDetailItemEmptyOperation extends BaseOrderDetailItemOperation {

    @Override
    public void apply(BaseViewHolder helper, OrderDetailItemTemplateBean data) {
        super.apply(helper, data);
    }
}
