/*
 * Header section of an item detail screen, inflated from one layout. A single bindData call fills
 * it from one EquityDetailBean: icon, name, bone type, price with unit, an optional trade note,
 * the price change, two order lists and a newly built trend chart. Sell and buy orders go to two
 * PreTransactionAdapter instances, each with its own color. Each list shows in a
 * TradeRecordRecyclerView with nested scrolling turned off. Empty order lists get placeholder
 * text, and the sell list scrolls to its last row once it has more than four.
 */
package com.allavio.bone.equity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.bone.equity.R;
import com.allavio.bone.equity.adapter.PreTransactionAdapter;
import com.allavio.bone.equity.bean.detail.EquityDetailBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 类的介绍： 头部组件
 */
public class EquityDetailHeadView extends FrameLayout {
    //图标
    private EpetImageView iconView;
    //名称
    private EpetTextView nameView;
    //价格
    private EquityTextView priceView;
    //单位
    private EpetTextView unitView;
    //骨头标识
    private EquityBoneView boneIconView;
    //涨跌
    private EquityTextView trendView;
    //交易说明
    private EpetTextView descView;
    //交易表
    private FrameLayout chartParentView;
    //表格布局的参数
    private FrameLayout.LayoutParams chartLayoutParams;
    //当前挂单说明
    private EpetTextView sellTipView,buyTipView;
    //当前挂单数量
    private TextView orderTitleNumView;
    //当前出售挂单
    private PreTransactionAdapter transactionSellAdapter;
    //当前求购挂单
    private PreTransactionAdapter transactionBuyAdapter;
    /**
     * Kept as a field, unlike the buy list, because bindData scrolls it.
     */
    private TradeRecordRecyclerView mSellListView;

    public EquityDetailHeadView(Context context) {
        super(context);
        initView(context);
    }

    public EquityDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EquityDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Passing attachToRoot true places the inflated layout inside this FrameLayout, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.equity_equity_detail_header_layout, this, true);
        iconView = findViewById(R.id.equity_detail_header_icon_view);
        nameView = findViewById(R.id.equity_detail_header_name_view);
        priceView = findViewById(R.id.equity_detail_header_price_view);
        unitView = findViewById(R.id.equity_detail_header_unit_view);
        boneIconView = findViewById(R.id.equity_detail_header_price_icon);
        trendView = findViewById(R.id.equity_detail_header_trend_view);
        descView = findViewById(R.id.equity_detail_header_desc);
        chartParentView = findViewById(R.id.equity_detail_header_chart_parent);
        sellTipView = findViewById(R.id.equity_detail_header_transaction_sell_tip);
        buyTipView = findViewById(R.id.equity_detail_header_transaction_buy_tip);
        orderTitleNumView = findViewById(R.id.equity_detail_header_transaction_title_num);

        transactionSellAdapter = new PreTransactionAdapter(Color.parseColor("#FF44D086"));
        transactionBuyAdapter = new PreTransactionAdapter(Color.parseColor("#FFFF5757"));
        mSellListView = findViewById(R.id.equity_detail_header_transaction_sell);
        // With nested scrolling off, the lists do not feed scroll deltas to an enclosing scrolling
        // parent. TradeRecordRecyclerView's own touch handling decides who scrolls.
        mSellListView.setNestedScrollingEnabled(false);
        mSellListView.setLayoutManager(new LinearLayoutManager(context));
        mSellListView.setAdapter(transactionSellAdapter);
        TradeRecordRecyclerView mBuyListView = findViewById(R.id.equity_detail_header_transaction_buy);
        mBuyListView.setNestedScrollingEnabled(false);
        mBuyListView.setLayoutManager(new LinearLayoutManager(context));
        mBuyListView.setAdapter(transactionBuyAdapter);

        // The same params are reused for each chart added in bindData, so every chart fills the
        // parent frame.
        chartLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public void bindData(EquityDetailBean dataBean){
        // A null bean leaves every child view as it was.
        if(dataBean == null){
            return;
        }
        iconView.setImageBean(dataBean.getPropIcon());
        nameView.setText(dataBean.getPropName());
        boneIconView.setBoneType(dataBean.getBoneType());
        // An empty or "0" price counts as no price. The price text is cleared and the unit shows a
        // dash in its disabled state. Otherwise the unit reads as "/" followed by the bean's unit.
        if(TextUtils.isEmpty(dataBean.getPropPrice()) || "0".equals(dataBean.getPropPrice())) {
            priceView.setText("");
            unitView.setText("——");
            unitView.setEnabled(false);
        }else{
            priceView.setData(dataBean.getPropPrice(), dataBean.getStatus());
            unitView.setText(String.format("/%s", dataBean.getPropUnit()));
            unitView.setEnabled(true);
        }
        if(TextUtils.isEmpty(dataBean.getTradeUnitText())){
            descView.setVisibility(GONE);
        }else{
            descView.setVisibility(VISIBLE);
            descView.setText(dataBean.getTradeUnitText());
        }

        trendView.setData(dataBean.getPriceIncrease(), dataBean.getStatus());
        transactionSellAdapter.replaceData(dataBean.getTradeSaleOrder());
        transactionBuyAdapter.replaceData(dataBean.getTradeBuyOrder());
        orderTitleNumView.setText(String.format("数量（%s）", dataBean.getPropUnit()));
        // The chart is rebuilt on each bind rather than rebound. Old children are removed, and a
        // new view is created and bound with isRefresh true so it opens at the newest point.
        chartParentView.removeAllViews();
        EquityDetailChartView chartView = new EquityDetailChartView<>(getContext());
        chartView.bindData(dataBean.getTrendBeans(), true);
        chartParentView.addView(chartView, chartLayoutParams);
        // Both order lists must be non-null here, since isEmpty is called on them directly.
        if(dataBean.getTradeSaleOrder().isEmpty()){
            sellTipView.setText("暂无人出售");
        }else{
            sellTipView.setText("");
        }
        if(dataBean.getTradeBuyOrder().isEmpty()){
            buyTipView.setText("暂无人购买");
        }else{
            buyTipView.setText("");
        }
        //当前出售记录滑动到最后一条数据
        int count = transactionSellAdapter.getItemCount();
        // Only lists longer than four rows are scrolled. For example, 6 rows scroll smoothly to
        // index 5.
        if(count > 4){
            mSellListView.smoothScrollToPosition(count -1);
        }
    }
}
