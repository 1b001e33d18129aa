/*
 * Shows one order's settlement details as a single scrolling list. initViews binds the header
 * views and the list, attaches a SettlementAdapter, wires the back button, then asks the presenter
 * for details using the "oid" extra from the launching Intent. The presenter reports back through
 * handlerSettlementDetail, which hands the finished bean list to the adapter.
 */
package com.allavio.bone.order.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.bone.order.R;
import com.allavio.bone.order.settlement.adapter.SettlementAdapter;
import com.allavio.bone.order.settlement.mvp.contract.ISettlementContract;
import com.allavio.bone.order.settlement.mvp.presenter.SettlementPresenter;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.ArrayList;

/**
 * 结算详情页面
 */
public class SettlementActivity extends BaseMallActivity implements ISettlementContract.View {
    /** 页面头部 */
    private FrameLayout mHeaderView;
    private EpetImageView mBackBtn;
    private EpetTextView mTitle;

    /** 列表 */
    private EpetRecyclerView mRecyclerView;
    private SettlementAdapter mSettlementAdapter;

    /** 逻辑处理 */
    private SettlementPresenter mSettlementPresenter = new SettlementPresenter();


    @Override
    protected int getLayoutId() {
        return R.layout.order_act_settlement_layout;
    }

    /**
     * Returns the instance created at field initialization, so the presenter the framework
     * attaches this view to is the same one that initData calls.
     */
    @Override
    public IMvpPresenter<ISettlementContract.View> createPresenter() {
        return mSettlementPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mHeaderView = findViewById(R.id.order_settlement_header);
        mBackBtn = findViewById(R.id.order_settlement_back_btn);
        mTitle = findViewById(R.id.order_settlement_title);

        mRecyclerView = findViewById(R.id.order_settlement_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSettlementAdapter = new SettlementAdapter(this);
        mRecyclerView.setAdapter(mSettlementAdapter);

        // Runs only after the adapter is attached, because the presenter's callback writes
        // straight into mSettlementAdapter.
        initEvent();
        initData();
    }

    /**
     * 点击事件
     */
    private void initEvent(){
        mBackBtn.setOnClickListener(v -> onBackPressed(v));
    }

    /**
     * 获取数据
     * 需要携带一个订单编号
     */
    private void initData(){
        Intent intent = getIntent();
        // May be null when the extra is absent; it is passed on unchanged as the request's oid
        // parameter.
        String oid = intent.getStringExtra("oid");
        mSettlementPresenter.getSettlementDetail(oid);
    }

    @Override
    public void handlerSettlementDetail(ArrayList<BaseBean> outputs, boolean abnormal) {
        // The presenter passes true on success, on empty data and on error, so the list is
        // replaced every time; in the last two cases the list passed is null.
        if (abnormal) {

            mSettlementAdapter.setNewData(outputs);
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }
}
