/*
 * Binds one DungBagItemBean record to a list row: initViews caches the row's four text views and
 * initData fills them, so initData depends on those fields having been set first.
 */
package com.allavio.activity.view;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.DungBagItemBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class DungBagItemView extends ZLVerticalListView.ZLVerticalListViewItem<DungBagItemBean> {

    TextView fromWayNameView;
    TextView changeNumView;
    TextView dateTimeView;
    TextView leftNumView;

    public DungBagItemView(int infoIndex, int layoutID, int... childrenViewIds) {
        super(infoIndex, layoutID, childrenViewIds);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {


        fromWayNameView = holder.getView(R.id.fromWayNameView);
        changeNumView = holder.getView(R.id.changeNumView);
        dateTimeView = holder.getView(R.id.dateTimeView);
        leftNumView = holder.getView(R.id.leftNumView);
    }

    @Override
    protected void initData(DungBagItemBean listItem) {

        fromWayNameView.setText(listItem.getFrom_way_name());
        changeNumView.setText(listItem.getChangeNum());
        // Amounts whose change type is exactly "add" are shown in red, and every other type in
        // dark grey.
        changeNumView.setTextColor(Color.parseColor("add".equals(listItem.getChange_type()) ? "#F04433" : "#333333"));
        dateTimeView.setText(listItem.getDate_time());
        // The remaining count gets the label 剩余: in front, giving for example 剩余:12.
        leftNumView.setText(String.format("剩余:%s", listItem.getLeft_num()));
    }
}
