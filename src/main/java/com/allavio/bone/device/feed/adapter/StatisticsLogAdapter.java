/*
 * Draws the statistics log as a vertical timeline, where each row shows its text between a top and
 * a bottom dotted connector.
 */
package com.allavio.bone.device.feed.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.statistics.StatisticsLogBean;
import com.allavio.widget.DottedLineView;

public class StatisticsLogAdapter extends BaseQuickAdapter<StatisticsLogBean, BaseViewHolder> {
    public StatisticsLogAdapter() {
        super(R.layout.device_feed_statistics_log_item_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatisticsLogBean item) {
        holder.setText(R.id.df_statistics_log_item_txt, item.getText());
        final DottedLineView topView = holder.getView(R.id.df_statistics_log_item_line_top);
        // INVISIBLE keeps the lines' space, so the text stays aligned. A single row that is both
        // first and last shows neither connector.
        final DottedLineView bottomView = holder.getView(R.id.df_statistics_log_item_line_bottom);
        // 首个隐藏头部
        topView.setVisibility(item.isFirst()? View.INVISIBLE:View.VISIBLE);
        // 最后一个隐藏尾部
        bottomView.setVisibility(item.isLast()? View.INVISIBLE:View.VISIBLE);
    }
}
