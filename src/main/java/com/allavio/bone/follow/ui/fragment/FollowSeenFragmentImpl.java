/*
 * Shows visitor counts for the day, week, month and in total, above a paged visitor list, acting
 * as the view for FollowSeenPresenter. The adapter is built on presenter.followBeanList, so the
 * presenter fills the rows and this view only calls notifyDataSetChanged. Loading starts when the
 * fragment's page is selected in a view pager or when refreshData is called, not in initData.
 * Pull-to-refresh passes true to httpGetVisitData and load-more passes false. Results come back
 * through initVisitData, showEmptyStatus, showVisitNumber and handledLoadComplete.
 */
package com.allavio.bone.follow.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.adapter.FollowSeenListAdapter;
import com.allavio.bone.follow.ui.bean.FollowSeenItemBean;
import com.allavio.bone.follow.ui.bean.FollowSeenVisitNumBean;
import com.allavio.bone.follow.ui.mvp.seen.FollowSeenPresenter;
import com.allavio.bone.follow.ui.mvp.seen.IFollowSeenView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.broadcast.BadgeBroadcastReceiver;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class FollowSeenFragmentImpl extends BaseMallFragment
        implements IFollowSeenView {

    /**
     * Stores the flags under "activity" and "immerse"; this class never reads them.
     */
    public static BaseMallFragment newInstance(boolean showActivity, boolean showImmerseBar) {
        BaseMallFragment fragment = new FollowSeenFragmentImpl();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", showActivity);
        bundle.putBoolean("immerse", showImmerseBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    private final FollowSeenPresenter presenter = new FollowSeenPresenter();
    private SwipeRefreshLayout mRefreshLayout;
    private CommonPageStatusView pageStatusView;
    private LoadMoreEvent mLoadMoreEvent;
    private EpetTextView dayView, totalView, monthView, weekView;
    private FollowSeenListAdapter followFollowListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.follow_seen_fragment_main;
    }

    @Override
    public IMvpPresenter<IFollowSeenView> createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mRefreshLayout = rootView.findViewById(R.id.follow_seen_recyclerView_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        // true reloads the counts and list from the first page.
        mRefreshLayout.setOnRefreshListener(() -> presenter.httpGetVisitData(true));
        pageStatusView = rootView.findViewById(R.id.follow_visit_page_status);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        dayView = rootView.findViewById(R.id.dayView);
        totalView = rootView.findViewById(R.id.totalView);
        monthView = rootView.findViewById(R.id.monthView);
        weekView = rootView.findViewById(R.id.weekView);

        RecyclerView mRecyclerView = rootView.findViewById(R.id.follow_seen_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The load-more lambda calls httpGetVisitData(false) directly; this class does no
        // hasMoreData check of its own before the call.
        mRecyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(() -> presenter.httpGetVisitData(false)));
        // Shares the presenter's list, so rows the presenter adds or clears appear only after one
        // of the notifyDataSetChanged calls below.
        followFollowListAdapter = new FollowSeenListAdapter(getContext(), presenter.followBeanList);
        mRecyclerView.setAdapter(followFollowListAdapter);
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        // Sends no request; the first load waits for onViewPagerSelected or refreshData.
        super.initData(rootView, savedInstanceState);
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        // Each time this page is selected, both the counts and the list reload from the first
        // page.
        presenter.httpGetVisitData(true);
    }

    @Override
    public void refreshData() {
        // Turns the spinner on by hand because no pull gesture started this load; initVisitData or
        // handledLoadComplete turns it off.
        mRefreshLayout.setRefreshing(true);
        presenter.httpGetVisitData(true);
    }

    @Override
    public void handledLoadComplete() {
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void showVisitNumber(FollowSeenVisitNumBean followSeenVisitNumBean) {
        // Each count is set straight from the bean's getter as the text.
        dayView.setText(followSeenVisitNumBean.getDay_count());
        weekView.setText(followSeenVisitNumBean.getWeek_count());
        monthView.setText(followSeenVisitNumBean.getMonth_count());
        totalView.setText(followSeenVisitNumBean.getTotal());
    }

    @Override
    public void initVisitData(List<FollowSeenItemBean> beans, PaginationBean paginationBean) {
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        followFollowListAdapter.notifyDataSetChanged();
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // After a successful load, sends the badge-update broadcast through the refresh layout's
        // context.
        mRefreshLayout.getContext().sendBroadcast(BadgeBroadcastReceiver.sendBadgeUpdateBroadcast());
    }

    @Override
    public void showEmptyStatus(PaginationBean paginationBean) {
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // Notifies even when empty, so that rows cleared by the presenter disappear.
        followFollowListAdapter.notifyDataSetChanged();
        // The placeholder appears only for an empty first page; an empty later page keeps the
        // default status.
        if (paginationBean.isFirstPage()) {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_FOLLOW, "暂无数据 ~ ");
        } else {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }
}
