/*
 * Binds label-value rows of the order detail: a plain label on the left, a rich-text value in a
 * MixTextView, and an optional tip image. Only item type 0 has a layout.
 */
package com.allavio.bone.order.detail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.bean.OrderDetailLabelValueItemBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class OrderLabelValueAdapter extends BaseMultiItemQuickAdapter<OrderDetailLabelValueItemBean, BaseViewHolder> {
    public OrderLabelValueAdapter() {
        addItemType(0,R.layout.order_item_detail_order_label_value_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailLabelValueItemBean item) {
        EpetTextView label = holder.getView(R.id.order_detail_label_value_label);
        MixTextView value = holder.getView(R.id.order_detail_label_value_value);
        EpetImageView tip = holder.getView(R.id.order_detail_label_value_tip);

        label.setText(item.getLeftText());
        value.setText(item.getRightRichText());
        ImageBean tipImage = item.getTipImage();
        if(tipImage == null){
            // INVISIBLE keeps the tip's space, so the row keeps the same layout with or without a
            // tip.
            tip.setVisibility(View.INVISIBLE);
        }else{
            // Set explicitly because a recycled holder may still be INVISIBLE from an earlier row
            // without a tip.
            tip.setVisibility(View.VISIBLE);
            tip.setImageBean(tipImage);
        }
    }
}
