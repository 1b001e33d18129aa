/*
 * Renders each more-button bean as one row using a single layout registered as item type 0, and
 * shows the bean's text in that layout's text view. Rows are built only from the adapter's data;
 * no click handling or other state lives here.
 */
package com.allavio.bone.order.widget.popuwindow.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.bean.OrderListItemMoreButtonBean;
import com.allavio.mall.common.widget.EpetTextView;

public class MoreButtonPopAdapter extends BaseMultiItemQuickAdapter<OrderListItemMoreButtonBean, BaseViewHolder> {
    public MoreButtonPopAdapter() {
        addItemType(0, R.layout.order_item_order_list_more_btn_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListItemMoreButtonBean item) {
        EpetTextView textView = holder.getView(R.id.text);
        textView.setText(item.getText());
    }
}
