/*
 * Header view of the recycle home screen. It shows a contribution value with its icon and button,
 * and two horizontal lists of exchangeable items and recyclable entries. Every constructor runs
 * initViews, which inflates the layout and creates both adapters, so the bind methods work at any
 * time after construction. bindData fills the summary from a home bean, while the two list binds
 * replace each adapter's contents wholesale.
 */
package com.allavio.recycle.in.widget.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.recycle.in.R;
import com.allavio.recycle.in.adapter.RIHExchangeAdapter;
import com.allavio.recycle.in.adapter.RIHRecycleAdapter;
import com.allavio.recycle.in.bean.home.RIHExchangeBean;
import com.allavio.recycle.in.bean.home.RIHHomeBean;
import com.allavio.recycle.in.bean.home.RIHRecycleBean;

import java.util.List;

/**
 * 回收首页头部，显示贡献值以及可兑换、可回收列表
 */
public class RecycleInHomeHeader extends FrameLayout {
    private EpetImageView valueIconView;
    private EpetTextView valueView;
    private ButtonView buttonView;
    /**
     * Adapters are kept as fields so later binds can swap their data without touching the
     * RecyclerViews.
     */
    private RIHExchangeAdapter rihExchangeAdapter;
    private RIHRecycleAdapter rihRecycleAdapter;
    public RecycleInHomeHeader(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public RecycleInHomeHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecycleInHomeHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaching to this frame makes the inflated layout a child of the header, which is why
        // the findViewById calls below can find its views.
        LayoutInflater.from(context).inflate(R.layout.recycle_in_home_activity_header_layout, this, true);
        valueIconView = findViewById(R.id.recycle_in_home_header_value_icon);
        valueView = findViewById(R.id.recycle_in_home_header_value_);
        buttonView = findViewById(R.id.recycle_in_home_header_button);
        EpetRecyclerView exchangeView = findViewById(R.id.recycle_in_home_header_can_exchange);
        EpetRecyclerView recycleView = findViewById(R.id.recycle_in_home_header_can_recycle);

        // Both lists scroll horizontally in normal order.
        exchangeView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recycleView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        exchangeView.setAdapter(rihExchangeAdapter = new RIHExchangeAdapter());
        recycleView.setAdapter(rihRecycleAdapter = new RIHRecycleAdapter());
    }

    /**
     * homeBean must not be null, as its getters are called directly.
     */
    public void bindData(RIHHomeBean homeBean) {
        valueIconView.setImageBean(homeBean.getContributionValueImg());
        valueView.setText(homeBean.getContributionValue());
        buttonView.applyStyle(homeBean.getButtonBean(), true);
    }

    public void bindExchangeData(List<RIHExchangeBean> exchangeData) {
        rihExchangeAdapter.replaceData(exchangeData);
    }

    public void bindRecycleData(List<RIHRecycleBean> data) {
        rihRecycleAdapter.replaceData(data);
    }
}
