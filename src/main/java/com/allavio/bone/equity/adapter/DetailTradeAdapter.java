/*
 * Binds a detail page's trade-activity list, where each TradeDynamicBean's item type picks one of
 * two layouts registered in the constructor. Type 0 is a header row with a count line, and type 1
 * is an entry row with rich content and a formatted time. Any other type has no layout registered
 * here, and convert leaves it unbound.
 */
package com.allavio.bone.equity.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.equity.R;
import com.allavio.bone.equity.bean.detail.TradeDynamicBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

/**
 * 详情页面的交易动态列表
 */
public class DetailTradeAdapter extends BaseMultiItemQuickAdapter<TradeDynamicBean, BaseViewHolder> {
    /**
     * The ids 0 and 1 must match what TradeDynamicBean.getItemType returns, because the base
     * adapter inflates a layout by that value.
     */
    public DetailTradeAdapter() {
        addItemType(0, R.layout.equity_equity_detail_trade_item_0_layout);
        addItemType(1, R.layout.equity_equity_detail_trade_item_1_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TradeDynamicBean bean) {
        if(0 == bean.getItemType()){
            //标题
            EpetTextView count = holder.getView(R.id.equity_detail_trade_item_0_count);
            /**
             * 交易动态，标题数字
             */
            count.setText(String.format("共 %s 条", bean.timeFormat));
        }else if(1 == bean.getItemType()){
            // Entry rows show the content through MixTextView and the time through getTimeFormat.
            MixTextView contentView = holder.getView(R.id.equity_detail_trade_item_content);
            EpetTextView timeView = holder.getView(R.id.equity_detail_trade_item_time);
            contentView.setText(bean.content);
            timeView.setText(bean.getTimeFormat());
        }
    }
}
