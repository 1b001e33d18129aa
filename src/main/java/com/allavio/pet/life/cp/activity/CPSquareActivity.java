/*
 * Shows a vertically scrolling, paged list of CP square items and a placeholder view for when the
 * first page is empty. The presenter reads its parameters from the launch intent in
 * onBeforeCreate. initViews then wires the adapter and scroll-based loading and requests the first
 * page. The presenter reports back through handledResultList for each page, handledComplete to end
 * a load, and handledRightButton to give the message icon its target. A click on an item's button
 * layout opens that item's own target.
 */
package com.allavio.pet.life.cp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPSquareAdapter;
import com.allavio.pet.life.cp.bean.square.CPSquareItemBean;
import com.allavio.pet.life.cp.mvp.CPSquarePresenter;
import com.allavio.pet.life.cp.mvp.iview.ICSquareView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * Describe:CP玩法页面
 */
public class CPSquareActivity extends BaseMallActivity implements ICSquareView {
    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_square_activity_layout;
    }

    /**
     * Created when the field is initialised, so the presenter already exists when onBeforeCreate
     * calls initParam; createPresenter hands back this same instance.
     */
    private final CPSquarePresenter presenter = new CPSquarePresenter();

    @Override
    public CPSquarePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Parameters are read from the intent here, before initViews sends the first request that
        // depends on them.
        presenter.initParam(getIntent());
    }

    private CPSquareAdapter cpSquareAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    private View noDataView;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        noDataView = findViewById(R.id.pet_life_cp_square_noDataView);
        cpSquareAdapter = new CPSquareAdapter();
        cpSquareAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(view, position));
        // Scroll-triggered loads call httpRequestData(false), while the initial call in initViews
        // passes true.
        mLoadMoreEvent = new LoadMoreEvent(() -> presenter.httpRequestData(false));
        RecyclerView recyclerView = findViewById(R.id.pet_life_cp_square_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(cpSquareAdapter);
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        // The first request is sent only after the adapter and mLoadMoreEvent exist, because
        // handledResultList uses both.
        presenter.httpRequestData(true);
    }

    @Override
    public void handledRightButton(EpetTargetBean targetNode) {
        // The message icon gets a click listener only for a non-null, non-empty target; otherwise
        // no listener is set here.
        if (null != targetNode && !targetNode.isEmpty()) {
            findViewById(R.id.pet_life_cp_square_message_icon).setOnClickListener(new TargetOnclickListener(targetNode));
        }
    }

    @Override
    public void handledResultList(List<CPSquareItemBean> cpSquareList, PaginationBean paginationEntity) {
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationEntity.hasNext());
        // The first page replaces all rows and later pages are appended. For example, a reloaded
        // first page of 10 items discards the earlier rows instead of adding to them.
        if (paginationEntity.isFirstPage()) {
            cpSquareAdapter.replaceData(cpSquareList);
        } else {
            cpSquareAdapter.addData(cpSquareList);
        }

        // The placeholder shows only when the first page comes back empty. An empty later page
        // hides it, because rows from earlier pages are still on screen.
        if (paginationEntity.isFirstPage() && cpSquareList.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void handledComplete() {
        // Only ends the load-more loading state; the list and placeholder are left unchanged.
        mLoadMoreEvent.loadDataComplete();
    }

    /**
     * Only the button layout inside an item reacts. A null item or null target is skipped without
     * navigating.
     */
    public void onItemChildClick(View view, int position) {
        if (view.getId() == R.id.cp_square_item_button_layout) {
            CPSquareItemBean squareItemBean = cpSquareAdapter.getItem(position);
            if (null != squareItemBean && null != squareItemBean.getTarget()) {
                squareItemBean.getTarget().go(view.getContext());
            }
        }
    }
}
