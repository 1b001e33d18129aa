/*
 * Lists the selectable order types for the header, one row per OrderListTitleTypeBean, showing its
 * text and a check icon on selected entries.
 */
package com.allavio.bone.order.list.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.bean.OrderListTitleTypeBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class OrderListTypeAdapter extends BaseQuickAdapter<OrderListTitleTypeBean, BaseViewHolder> {

    public OrderListTypeAdapter() {
        super(R.layout.order_item_list_type_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListTitleTypeBean item) {
        EpetTextView typeText = helper.getView(R.id.type_text);
        EpetImageView checkedIcon = helper.getView(R.id.checked_icon);
        View lineView = helper.getView(R.id.line);
        typeText.setText(item.getText());
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is checked.
        checkedIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The divider is hidden only on the last row. With 3 items, position 2 hides its line
        // while positions 0 and 1 show theirs.
        lineView.setVisibility(helper.getAdapterPosition() == getItemCount() - 1 ? View.INVISIBLE:View.VISIBLE);
    }

}
