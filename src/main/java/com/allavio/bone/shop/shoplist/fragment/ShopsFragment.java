/*
 * Shows a paged, pull-to-refresh list of shops whose data comes from ShopsPresenter, which reports
 * back through handledShopList and handledComplete. initViews finds the views, sets up the adapter
 * and then wires the listeners. initData passes an optional page name from the arguments to the
 * presenter and asks for the first page. A pull-to-refresh asks for the first page again, and
 * scrolling through LoadMoreEvent asks for further pages. The first page replaces the adapter's
 * contents and later pages are appended; tapping an item that is a ShopListTemplateBaseBean opens
 * its target.
 */
package com.allavio.bone.shop.shoplist.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.shoplist.adapter.ShopListAdapter;
import com.allavio.bone.shop.shoplist.bean.ShopListTemplateBaseBean;
import com.allavio.bone.shop.shoplist.mvp.contract.IShopsView;
import com.allavio.bone.shop.shoplist.mvp.presenter.ShopsPresenter;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class ShopsFragment extends BaseMallFragment implements IShopsView {
    /**
     * Created as a field so that createPresenter and the listener lambdas all use the same
     * presenter instance.
     */
    private final ShopsPresenter mPresenter = new ShopsPresenter();
    private CommonPageStatusView mPageStateView;
    private SwipeRefreshLayout mRefreshLayout;
    private EpetRecyclerView mShopListView;
    private ShopListAdapter mShopListAdapter;
    private LoadMoreEvent mLoadMoreEvent;

    @Override
    public int getLayoutId() {
        return R.layout.shop_list_fragment_layout;
    }

    @Override
    public IMvpPresenter<IShopsView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(View mRootView, Bundle bundle) {
        mPageStateView = mRootView.findViewById(R.id.shop_list_page_states);
        mRefreshLayout = mRootView.findViewById(R.id.shop_list_refresh);
        mShopListView = mRootView.findViewById(R.id.shop_list_view);

        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        // The adapter must exist before initEvent runs, because initEvent attaches the item click
        // listener to it.
        mShopListAdapter = new ShopListAdapter(getContext());
        mShopListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mShopListView.setAdapter(mShopListAdapter);

        initEvent();
    }

    private void initEvent() {
        mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // Load-more requests pass false; refreshes and the initial load pass true.
        mLoadMoreEvent = new LoadMoreEvent(() -> mPresenter.httpRequestList(false));
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.httpRequestList(true));
        mShopListView.addOnScrollListener(mLoadMoreEvent);
        mShopListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The list can hold other BaseBean types; only template beans carry a target, so taps
            // on anything else do nothing.
            BaseBean baseBean = mShopListAdapter.getItem(position);
            if (baseBean instanceof ShopListTemplateBaseBean) {
                ViewClickUtils.goTarget(((ShopListTemplateBaseBean) baseBean).getTarget(), getContext());
            }
        });
    }

    @Override
    public void initData(View mRootView, Bundle bundle) {
        super.initData(mRootView, bundle);
        if (getArguments() != null) {
            mPresenter.setPageName(getArguments().getString("page_name"));
        }
        mPresenter.httpRequestList(true);
    }

    @Override
    public void refreshData() {
        mPresenter.httpRequestList(true);
    }

    @Override
    public void handledComplete() {
        // Clears both the load-more busy state and the refresh spinner, so the list can request
        // again after a call that delivers no list.
        mLoadMoreEvent.loadDataComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handledShopList(List<BaseBean> shopListBeans, PaginationBean pagination) {
        mLoadMoreEvent.loadDataComplete();
        // When the pagination reports no next page, further scrolling stops triggering requests.
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        // The empty state is shown only for an empty first page; an empty later page leaves the
        // existing list on screen.
        if (pagination.isFirstPage() && shopListBeans.isEmpty()) {
            if (mPresenter.isCollectPage()) {
                mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_SHOP, "还没有收藏过小店");
            } else {
                mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_SHOP);
            }
        } else {
            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
        // Because a first page replaces the data, a refresh drops all previously appended pages.
        if (pagination.isFirstPage()) {
            mShopListAdapter.replaceData(shopListBeans);
        } else {
            mShopListAdapter.addData(shopListBeans);
        }
    }
}
