/*
 * Adapter for an order item's action buttons. Each ButtonBean is bound through one layout
 * registered as type 0, whose handler_button view is cast to OrderListItemButton and given the
 * bean.
 */
package com.allavio.bone.order.list.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.widget.OrderListItemButton;
import com.allavio.mall.common.android.bean.ButtonBean;

public class OrderListButtonAdapter extends BaseMultiItemQuickAdapter<ButtonBean, BaseViewHolder> {
    public OrderListButtonAdapter() {
        addItemType(0, R.layout.order_item_order_list_button_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, ButtonBean item) {
        ((OrderListItemButton)helper.getView(R.id.handler_button))
                .setButtonData(item);
    }
}
