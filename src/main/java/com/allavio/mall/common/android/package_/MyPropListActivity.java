/*
 * Shows a paged list of props with pull-to-refresh and load-more. One presenter instance receives
 * the launching intent, then serves the first-page request from initViews, swipe refreshes, and
 * next-page requests from scrolling. Results return through the IPropListView callbacks.
 * handledDataTA rebuilds or updates the adapter, handledEmptyStatus switches to the empty page,
 * and handledListComplete ends the loading indicators. The interface's other callbacks do nothing
 * on this screen.
 */
package com.allavio.mall.common.android.package_;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.package_.adapter.MyPropListAdapter;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.package_.bean.PropGroupBean;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.android.package_.bean.PropMakeBean;
import com.allavio.mall.common.android.package_.bean.bone.PropBoneBean;
import com.allavio.mall.common.android.package_.mvp.IPropListView;
import com.allavio.mall.common.android.package_.mvp.PropListPresenter;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class MyPropListActivity extends BaseMallActivity implements IPropListView {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private LoadMoreEvent mLoadMoreEvent;

    private MyPropListAdapter propListAdapter;

    /**
     * Created with the activity and returned by createPresenter, so the base class, onBeforeCreate
     * and the listeners all use this same instance.
     */
    private final PropListPresenter presenter = new PropListPresenter(true);

    @Override
    protected int getLayoutId() {
        return R.layout.common_prop_list_activity_layout;
    }

    @Override
    public PropListPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Hands the launching intent to the presenter; the requests issued later from initViews go
        // through this same presenter.
        presenter.initParams(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRefreshLayout = findViewById(R.id.pet_life_package_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        // true is passed here and for the initial load, false only for load-more, so a swipe
        // always asks for the first page again.
        mRefreshLayout.setOnRefreshListener(()-> presenter.httpRequestData(true));
        recyclerView = findViewById(R.id.pet_life_package_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The callback reads mLoadMoreEvent itself, which is already assigned when a scroll
        // triggers it. Once the last reported page had no next page, scrolling issues no further
        // requests.
        mLoadMoreEvent = new LoadMoreEvent(()->{
            if(mLoadMoreEvent.isHasMoreData()){
                presenter.httpRequestData(false);
            }
        });
        recyclerView.addOnScrollListener(mLoadMoreEvent);

        presenter.httpRequestData(true);

    }

    @Override
    public void handledEmptyStatus() {
        // PAGE_STATUS_NO_CONTENT is used for the empty result, and PAGE_STATUS_DEFAULT below when data arrives.
        super.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
    }

    @Override
    public void handledDataTA(List<PropListBean> goodsList, PaginationBean pagination) {
        super.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // Taken from each response, so a later page reporting no next page stops further load-more
        // requests.
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        mRefreshLayout.setRefreshing(false);
        // Example: the initial load or a refresh returns the first page, so a new adapter replaces
        // the list; a later page with an adapter present goes through setData and a full notify
        // instead.
        if(!pagination.isFirstPage() && propListAdapter != null){
            propListAdapter.setData(goodsList);
            propListAdapter.notifyDataSetChanged();
        }else{
            propListAdapter = new MyPropListAdapter(goodsList);
            recyclerView.setAdapter(propListAdapter);
        }
    }

    @Override
    public void handledListComplete() {
        // handledDataTA does not call loadDataComplete, so this callback is what releases
        // LoadMoreEvent for the next page.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }

    /**
     * This screen only shows the flat list, so these callbacks are left empty.
     */
    @Override public void handledDataMe(List<PropGroupBean> groupBeans, PaginationBean pagination) {}
    @Override public void handledMakeData(List<PropMakeBean> mBeans) {}
    @Override public void handledViewPagerSelected(int position) {}
    @Override public void handlerLockLocker(ImageBean imageBean) {}
    @Override public void handlerSilverBone(boolean isSelf, PropBoneBean propBoneBean) {}

    @Override
    public boolean isEnableDefaultView() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
