/*
 * Binds balance-history rows, each showing a source name, a change amount, a timestamp and the
 * remaining balance.
 */
package com.allavio.activity.dung.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.bag.DungBagRecordBean;

public class BagRecordAdapter extends BaseQuickAdapter<DungBagRecordBean, BaseViewHolder> {

    public BagRecordAdapter() {
        super(R.layout.activity_dung_bag_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, DungBagRecordBean item) {
        TextView fromWayNameView = holder.getView(R.id.activity_dung_bag_item_fromWayNameView);
        TextView changeNumView = holder.getView(R.id.activity_dung_bag_item_changeNumView);
        TextView dateTimeView = holder.getView(R.id.activity_dung_bag_item_dateTimeView);
        TextView leftNumView = holder.getView(R.id.activity_dung_bag_item_leftNumView);

        fromWayNameView.setText(item.getFromWayName());
        changeNumView.setText(item.getChangeNum());
        // Changes of type "add" use one color and all other types use another. Calling equals on
        // the literal keeps a null type from throwing.
        changeNumView.setTextColor(Color.parseColor("add".equals(item.getChangeType()) ? "#F04433" : "#333333"));
        dateTimeView.setText(item.getDateTime());
        // Shows the remaining balance after a fixed label through String.format.
        leftNumView.setText(String.format("剩余:%s", item.getLeftNum()));
    }

}
