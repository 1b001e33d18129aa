/*
 * Callback that receives the OrderListTitleTypeBean chosen when an order type is selected.
 */
package com.allavio.bone.order.list.listener;

import com.allavio.bone.order.list.bean.OrderListTitleTypeBean;

public interface OrderListTypeSelectedListener {
    /**
     * 当选中订单types的时候
     * @param bean 被选中的对象
     */
    void selectedType(OrderListTitleTypeBean bean);
}
