/*
 * Lists completed trades, binding each TransactionBean's quantity, price, fee and time into one
 * layout. The trade type held by the adapter decides whether the fee column shows: only "1" shows
 * it.
 */
package com.allavio.bone.equity.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.equity.R;
import com.allavio.bone.equity.bean.detail.TransactionBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

/**
 * 交易成功的列表
 */
public class TransactionAdapter extends BaseQuickAdapter<TransactionBean, BaseViewHolder> {
    private String mTradeType;
    public TransactionAdapter(String mTradeType, List<TransactionBean> list) {
        super(R.layout.equity_transaction_succeed_item_layout, list);
        this.mTradeType = mTradeType;
    }

    /**
     * Only the field changes here. Rows already on screen keep their old fee visibility until they
     * are bound again, for example after a notifyDataSetChanged call.
     */
    public void setTradeType(String tradeType) {
        mTradeType = tradeType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TransactionBean bean) {
        EpetTextView num = helper.getView(R.id.equity_detail_transaction_succeed_item_num);
        EpetTextView price = helper.getView(R.id.equity_detail_transaction_succeed_item_price);
        EpetTextView poundage = helper.getView(R.id.equity_detail_transaction_succeed_item_poundage);
        EpetTextView time = helper.getView(R.id.equity_detail_transaction_succeed_item_time);
        // The trade count is turned into a string before setText.
        num.setText(String.valueOf(bean.getTradeNum()));
        price.setText(bean.getTradePrice());
        poundage.setText(bean.getPoundage());
        time.setText(bean.getTradeTimeFormat());
        // Visibility is set in both branches because holders are recycled. A null or any other
        // trade type hides the fee.
        if("1".equals(mTradeType)){
            poundage.setVisibility(View.VISIBLE);
        }else{
            poundage.setVisibility(View.GONE);
        }
    }
}
