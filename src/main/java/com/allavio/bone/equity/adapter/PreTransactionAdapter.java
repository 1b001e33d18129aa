/*
 * Lists pending buy or sell orders in one layout, showing each EDTradeOrderBean's name, silver
 * price and quantity. The text color is fixed per instance at construction, so two lists can use
 * separate instances that differ only in color.
 */
package com.allavio.bone.equity.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.equity.R;
import com.allavio.bone.equity.bean.detail.EDTradeOrderBean;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 买入挂单和卖出挂单的列表
 */
public class PreTransactionAdapter extends BaseQuickAdapter<EDTradeOrderBean, BaseViewHolder> {
    //文字颜色值
    private final int textColor;
    /**
     * textColor is a color int applied to all three text views on every bind, so recycled rows
     * never keep another list's color.
     */
    public PreTransactionAdapter(int textColor) {
        super(R.layout.equity_pre_transaction_item_layout);
        this.textColor = textColor;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EDTradeOrderBean bean) {
        EpetTextView order = holder.getView(R.id.equity_pre_transaction_item_order);
        EpetTextView price = holder.getView(R.id.equity_pre_transaction_item_price);
        EpetTextView num = holder.getView(R.id.equity_pre_transaction_item_num);
        order.setTextColor(textColor);
        price.setTextColor(textColor);
        num.setTextColor(textColor);
        order.setText(bean.getName());
        price.setText(bean.getSilverPrice());
        num.setText(bean.getNum());
    }
}
