/*
 * Shows each text entry of an addition label-value row as one text line. Only item type 0 is
 * registered, so entries must report that type.
 */
package com.allavio.bone.order.detail.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.bean.OrderDetailAdditionItemRightBean;
import com.allavio.mall.common.widget.EpetTextView;

public class OrderDetailAdditionTextAdapter extends BaseMultiItemQuickAdapter<OrderDetailAdditionItemRightBean, BaseViewHolder> {
    public OrderDetailAdditionTextAdapter() {
        addItemType(0,R.layout.order_item_detail_addition_text_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailAdditionItemRightBean item) {
        EpetTextView textView = holder.getView(R.id.order_detail_addition_text);
        textView.setText(item.getTextContent());
    }
}
