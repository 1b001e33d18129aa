/*
 * Draws a bar chart of StatisticsDataSupport.IData items. Each column is sized so seven fit across
 * the screen minus a 100dp margin, and its PillarProgressBar is filled from the item's progress.
 * The value label is shifted down by the unfilled part of the usable bar height so that it sits on
 * top of the bar.
 */
package com.allavio.bone.device.feed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.support.StatisticsDataSupport;
import com.allavio.bone.device.feed.view.PillarProgressBar;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.util.ScreenUtils;

import java.util.List;

public class StatisticsPillarAdapter<D extends StatisticsDataSupport.IData> extends BaseQuickAdapter<D, BaseViewHolder> {
    private final int mProgressMaxHeight;
    private final int mItemWidth;

    public StatisticsPillarAdapter(Context context, List<D> list) {
        super(R.layout.device_feed_statistics_pillar_item_view, list);
        // The usable bar height is the chart view's height less 100dp; it is how far the label
        // moves for an empty bar.
        mProgressMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.device_feed_statistics_view_height)
                - ScreenUtils.dip2px(context, 100);
        // This is integer division: with a 1080px screen and 100dp = 300px, each column is (1080 -
        // 300) / 7 = 111px wide.
        mItemWidth = (DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(context, 100)) / 7;
    }

    @Override
    protected void convert(BaseViewHolder holder, D item) {
        final FrameLayout groupView = holder.getView(R.id.df_statistics_pillar_item_group);
        ViewUtils.setViewSize(groupView, mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置柱子高度
        final PillarProgressBar progressBar = holder.getView(R.id.df_statistics_pillar_item_progress);
        progressBar.setProgress(item.getProgress());
        // 设置标题
        holder.setText(R.id.df_statistics_pillar_item_progress_title, item.getText());
        // 设置统计值
        final TextView valueView = holder.getView(R.id.df_statistics_pillar_item_progress_value);
        // A zero value shows no label text.
        if (item.getValue() == 0) {
            valueView.setText("");
        } else {
            valueView.setText(String.valueOf(item.getValue()));
        }
        // 计算平移的位置
        setValueTransY(valueView, item.getProgress());
    }

    /**
     * 设置统计值的平移位置，使其显示到柱子的顶部
     * @param valueView 显示统计值的Textview视图
     * @param progress 柱子的高度
     */
    private void setValueTransY(View valueView, int progress) {
        // Progress at or below 0 drops the label by the full height, and progress at or above 100
        // keeps it at the top.
        if (progress <= 0) {
            valueView.setTranslationY(this.mProgressMaxHeight);
            return;
        }

        if (progress >= 100) {
            valueView.setTranslationY(0);
            return;
        }

        final float height = CalculationUtils.divide(progress, 100, 2);
        // If the fraction is 0.4 and the usable height is 500px, the label moves down 500 × 0.6 =
        // 300px.
        valueView.setTranslationY(mProgressMaxHeight * (1 - height));

    }
}
