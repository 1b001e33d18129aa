/*
 * Lists MyEquityBean items with pull-to-refresh, paging on scroll, and a timer that reloads the
 * first page. EquityPresenter makes the requests. initViews asks for the first page, handledData
 * replaces or appends rows and picks the page status, and handledMyEquity wires the top-right
 * button to a target. The initial load, swipe refresh and timer all request with true, while
 * scrolling requests with false.
 */
package com.allavio.bone.equity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.equity.adapter.MyEquityAdapter;
import com.allavio.bone.equity.bean.MyEquityBean;
import com.allavio.bone.equity.mvp.EquityPresenter;
import com.allavio.bone.equity.mvp.contract.IEquityView;
import com.allavio.bone.equity.support.TradeTimer;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class MyEquityActivity extends BaseMallActivity implements IEquityView {

    private CommonPageStatusView mPageStatusView;
    private SwipeRefreshLayout mRefreshLayout;
    private LoadMoreEvent mLoadMoreEvent;
    private final EquityPresenter presenter = new EquityPresenter();
    private MyEquityAdapter myEquityAdapter;
    private TradeTimer mTradeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.equity_my_equity_activity_layout;
    }

    @Override
    public EquityPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mPageStatusView = findViewById(R.id.my_equity_activity_status);
        // The list starts in the default status until the first response chooses between content
        // and the no-content message.
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRefreshLayout = findViewById(R.id.my_equity_activity_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.common_colorPrimary);
        mRefreshLayout.setOnRefreshListener(() -> presenter.httpRequestEquity(true));

        mLoadMoreEvent = new LoadMoreEvent(() -> presenter.httpRequestEquity(false));

        myEquityAdapter = new MyEquityAdapter();
        myEquityAdapter.setOnItemClickListener(onItemClickListener);

        RecyclerView recyclerView = findViewById(R.id.my_equity_activity_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myEquityAdapter);
        recyclerView.addOnScrollListener(mLoadMoreEvent);

        presenter.httpRequestEquity(true);

        // The timer is resumed in onResume and paused in onPause. Each onRefresh reloads the first
        // page, which replaces the whole list.
        mTradeTimer = new TradeTimer(20) {
            @Override
            protected void onRefresh() {
                super.onRefresh();
                presenter.httpRequestEquity(true);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTradeTimer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTradeTimer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTradeTimer.onDestroy();
        mTradeTimer = null;
    }

    /**
     * As a field initializer this listener exists before initViews hands it to the adapter. A tap
     * on a missing item, or on an item without a target, is ignored.
     */
    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            MyEquityBean itemData = myEquityAdapter.getItem(position);
            if (itemData == null || itemData.getTarget() == null) return;

            itemData.getTarget().go(getContext());
        }
    };

    @Override
    public void handledMyEquity(EpetTargetBean targetBean) {
        // The button is looked up on every call and its listener replaced, so the most recent
        // target is the one used.
        View topRightView = findViewById(R.id.my_equity_activity_top_right_button);
        topRightView.setOnClickListener(new TargetOnclickListener(targetBean));
    }

    @Override
    public void handledData(List<MyEquityBean> list, PaginationBean paginationBean) {
        // Every response stops the swipe spinner and clears the load-more flag before the rows
        // change.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        if (paginationBean.isFirstPage()) {
            myEquityAdapter.replaceData(list);
        } else {
            myEquityAdapter.addData(list);
        }

        // The no-content message appears only for an empty first page. For example, an empty
        // second page leaves the existing rows and the default status in place.
        if (paginationBean.isFirstPage() && list.isEmpty()) {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT, "暂无交易~");
        } else {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    @Override
    public void handledLoadComplete() {
        // Resets both the refresh spinner and the load-more flag without touching the rows or the
        // page status.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
