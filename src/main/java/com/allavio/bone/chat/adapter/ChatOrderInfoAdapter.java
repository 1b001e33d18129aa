/*
 * Lists label and value pairs from LabelBean items, each in one order-info row layout, by setting
 * the two text views of the row.
 */
package com.allavio.bone.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.order.LabelBean;
import com.allavio.mall.common.widget.EpetTextView;

public class ChatOrderInfoAdapter extends BaseMultiItemQuickAdapter<LabelBean, BaseViewHolder> {


    public ChatOrderInfoAdapter() {
        super();
        // Only view type 0 is registered, so every LabelBean shown here is expected to report item
        // type 0.
        addItemType(0, R.layout.chat_item_template_chat_1011_order_info_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LabelBean item) {
        EpetTextView labelView = helper.getView(R.id.label);
        EpetTextView valueView = helper.getView(R.id.value);
        labelView.setText(item.getLabel());
        valueView.setTextGone(item.getValue());
    }
}
