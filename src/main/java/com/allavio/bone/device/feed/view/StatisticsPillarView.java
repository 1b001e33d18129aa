/*
 * Frame view showing a horizontal list of pillars with three scale labels beside it.
 * StatisticsDataSupport owns the list and its data; bindData passes it the JSON and type, then
 * reads back the maximum and the values at 50% and 10% into the labels. When all three read "0",
 * the middle and low labels are blanked, and the list then scrolls to the current entry. Every
 * constructor runs initView, so the labels and the data support exist before bindData.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.support.StatisticsDataSupport;

/**
 * 统计中的立柱柱形图：使用到了RecyclerView，详细数据在[StatisticsDataSupport]
 */
public class StatisticsPillarView extends FrameLayout {
    private AppCompatTextView  mCenterValueView;
    private AppCompatTextView mMinValueView;
    private AppCompatTextView mMaxValueView;
    private StatisticsDataSupport statisticsDataSupport;
    public StatisticsPillarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public StatisticsPillarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StatisticsPillarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.device_feed_statistics_pillar_view, this, true);
        // Labels map to ids ending p100, p50 and p10: the top, middle and low marks of the scale.
        mMaxValueView = findViewById(R.id.df_statistics_pillar_progress_value_p100);
        mCenterValueView = findViewById(R.id.df_statistics_pillar_progress_value_p50);
        mMinValueView = findViewById(R.id.df_statistics_pillar_progress_value_p10);
        final RecyclerView mRecyclerView = findViewById(R.id.df_statistics_pillar_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Keeps the list from joining nested scrolling with a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        statisticsDataSupport = new StatisticsDataSupport(mRecyclerView);
    }
    public void bindData(JSONObject dataSource, String type){
        // The data is bound first, so the label reads below reflect this dataSource and type.
        statisticsDataSupport.bindData(getContext(), type, dataSource);
        mMaxValueView.setText(String.valueOf(statisticsDataSupport.getMaxValue()));
        mCenterValueView.setText(String.valueOf(statisticsDataSupport.getValue(0.5f)));
        mMinValueView.setText(String.valueOf(statisticsDataSupport.getValue(0.1f)));
        // With an all-zero chart only the top label keeps "0", so a single zero shows instead of
        // three.
        if("0".contentEquals(mMaxValueView.getText()) && "0".contentEquals(mCenterValueView.getText()) && "0".contentEquals(mMinValueView.getText())){
            mCenterValueView.setText("");
            mMinValueView.setText("");
        }
        // Runs last, after the new items are bound.
        statisticsDataSupport.scrollToCurrent();
    }
}
