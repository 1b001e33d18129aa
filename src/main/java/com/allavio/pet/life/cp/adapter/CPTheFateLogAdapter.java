/*
 * Binds fate log entries. Each row shows a title and a time through the holder's chained setText
 * calls, plus a signed value whose sign and color come from the change type.
 */
package com.allavio.pet.life.cp.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ThermometerProgressBarView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.detail.CPTheFateItemBean;

public class CPTheFateLogAdapter extends BaseQuickAdapter<CPTheFateItemBean, BaseViewHolder> {
    public CPTheFateLogAdapter(){
        super(R.layout.pet_life_item_cp_the_fate_log_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, CPTheFateItemBean item) {
        EpetTextView valueView = helper.getView(R.id.pl_fate_detail_item_value);
        ThermometerProgressBarView progressBarView = helper.getView(R.id.pl_fate_detail_item_barView);
        helper.setText(R.id.pl_fate_detail_item_title, item.getTitle())
                .setText(R.id.pl_fate_detail_item_time, item.getTime());
        // Only the exact string "add" yields a plus, and any other change type, including null,
        // shows a minus. For example, "add" with value 5 gives "+5" and "sub" with 5 gives "-5".
        // Calling equals on the literal avoids a NullPointerException when the type is null.
        valueView.setText(String.format("%s%s", "add".equals(item.getChangeType()) ? "+" : "-", item.getValue()));
        // The same test picks the color: orange for "add" and dark grey for anything else.
        valueView.setTextColor(Color.parseColor("add".equals(item.getChangeType()) ? "#FFA800" : "#333333"));
    }
}
