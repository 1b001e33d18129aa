/*
 * Paged two-column goods list for one tab, chosen by the type argument given to newInstance.
 * initViews builds the views and, for the box type, shows the filter bar and asks the presenter
 * for filter data. It then loads page one through getGoodsData, which picks the presenter call by
 * type. The presenter answers through the IMallGoodsView callbacks, which stop the refresh
 * spinner, release the load-more guard, switch between the list and the empty page, and replace or
 * append items. Pull-to-refresh, filter changes and scrolling near the end call getGoodsData
 * again; the first two start from page one.
 */
package com.allavio.bone.mall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.bone.mall.R;
import com.allavio.bone.mall.adapter.ShopGoodsAdapter;
import com.allavio.bone.mall.bean.goods.ShopGoodsBean;
import com.allavio.bone.mall.common.MallConfig;
import com.allavio.bone.mall.interfase.ShopGoodsFilterLoadCompleteListener;
import com.allavio.bone.mall.mvp.IMallGoodsView;
import com.allavio.bone.mall.mvp.MallGoodsPresenter;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.filter.HorizontalFilterView;
import com.allavio.mall.common.widget.filter.bean.FilterBean;
import com.allavio.mall.common.widget.filter.bean.FilterStyleBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;

/**
 * 商品列表界面
 */
public class JMMallGoodsFragment extends BaseMallFragment implements IMallGoodsView {

    private HorizontalFilterView mFilterView;
    private CommonPageStatusView mPageStatusView;
    private SwipeRefreshLayout mRefreshLayout;
    private EpetRecyclerView mGoodsRecyclerview;
    private ShopGoodsAdapter mShopGoodsAdapter;

    private String mFragmentType;
    private FilterStyleBean mFilterStyleBean;

    /**
     * createPresenter returns this field rather than a new object.
     */
    private final MallGoodsPresenter mGoodsPresenter = new MallGoodsPresenter();
    private LoadMoreEvent mLoadMoreEvent;

    @Override
    public int getLayoutId() {
        return R.layout.mall_box_fragment_goods_layout;
    }

    /**
     * Build through this method: initViews reads the type from the arguments bundle without a null
     * check.
     */
    public static JMMallGoodsFragment newInstance(String type) {
        JMMallGoodsFragment fragment = new JMMallGoodsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public IMvpPresenter<IMallGoodsView> createPresenter() {
        return mGoodsPresenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mFilterView = view.findViewById(R.id.mall_shop_goods_filter_layout);
        mPageStatusView = view.findViewById(R.id.mall_shop_goods_status_view);
        mRefreshLayout = view.findViewById(R.id.mall_shop_goods_refresh_layout);
        mGoodsRecyclerview = view.findViewById(R.id.mall_shop_goods_list);

        //默认显示
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        mGoodsRecyclerview.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        mShopGoodsAdapter = new ShopGoodsAdapter();
        mGoodsRecyclerview.setAdapter(mShopGoodsAdapter);

        //根据page界面名称区分显示
        Bundle buildBundle = getArguments();
        // A type other than the box or recommend constants makes getGoodsData load nothing.
        mFragmentType = buildBundle.getString("type");

        //福佑专区，显示 + 加载筛选项
        if (MallConfig.FRAGMENT_TYPE_BOX.equals(mFragmentType)) {
            mFilterView.setVisibility(View.VISIBLE);
            mGoodsPresenter.httpTopData(true);
        }
        initFilterStyleBean();
        initEvent();
        getGoodsData(true);
    }

    /**
     * Colors for the filter bar, passed to the filter view together with each filter result in
     * handlerTopFilterSuccess.
     */
    private void initFilterStyleBean() {
        mFilterStyleBean = new FilterStyleBean();
        mFilterStyleBean.setBgColor("#FAE8CA");
        mFilterStyleBean.setItemSelectedTextColor("#FFA800");
    }

    private void getGoodsData(boolean isFirstPage) {
        if (MallConfig.FRAGMENT_TYPE_BOX.equals(mFragmentType)) {
            mGoodsPresenter.getBoxData(isFirstPage);
        } else if (MallConfig.FRAGMENT_TYPE_RECOMMEND.equals(mFragmentType)) {
            mGoodsPresenter.getRecommendsData(isFirstPage);
        }
    }

    private void initEvent() {
        // Scrolling near the end requests the following page with isFirstPage false. Both result
        // callbacks call loadDataComplete, and the success callback also updates whether more
        // pages exist.
        mLoadMoreEvent = new LoadMoreEvent(() -> getGoodsData(false));

        mGoodsRecyclerview.addOnScrollListener(mLoadMoreEvent);

        //刷新
        mRefreshLayout.setOnRefreshListener(() -> getGoodsData(true));
        // The chosen filter is stored in the presenter's params, then the list reloads from page
        // one so results under the old filter are not mixed in.
        mFilterView.setHandlerFilterListener((filterKey, selectedValue) -> {
            mGoodsPresenter.addParam(filterKey, selectedValue);
            //刷新商品列表
            getGoodsData(true);
        });

        mShopGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping an item with no target, or an empty one, does nothing.
            EpetTargetBean targetBean = mShopGoodsAdapter.getItem(position).getTarget();
            if(targetBean != null && !targetBean.isEmpty()){
                targetBean.go(view.getContext());
            }
        });

        mShopGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child-view clicks use the item's separate button target instead of the item target.
            EpetTargetBean targetBean = mShopGoodsAdapter.getItem(position).getButtonTarget();
            if(targetBean != null && !targetBean.isEmpty()){
                targetBean.go(view.getContext());
            }
        });
    }

    @Override
    public void handlerTopFilterSuccess(ArrayList<FilterBean> data, boolean fromCache) {
        mFilterView.bindData(mFilterStyleBean, data, fromCache);
    }

    @Override
    public void handlerTopFilterFail() {

    }

    @Override
    public void handlerGoodsListData(ArrayList<ShopGoodsBean> goodsList, PaginationBean paginationBean) {
        // The pagination result drives both the has-more flag and whether items replace or extend
        // the adapter's data.
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();

        //当首页无推荐的时候显示空页面
        if (paginationBean.isFirstPage() && goodsList.isEmpty()) {
            mGoodsRecyclerview.setVisibility(View.GONE);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_MALL);
        } else {
            mGoodsRecyclerview.setVisibility(View.VISIBLE);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }

        if (paginationBean.isFirstPage()) {
            mShopGoodsAdapter.replaceData(goodsList);
        } else {
            mShopGoodsAdapter.addData(goodsList);
        }
    }

    @Override
    public void handlerGoodsListFail(boolean isFirstPage, boolean noData) {
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
        // A failed later page, or a failed first page that still has data, leaves the current list
        // on screen.
        if (isFirstPage && noData) {
            mGoodsRecyclerview.setVisibility(View.GONE);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_MALL);
        }
    }

    /**
     * Passes the listener straight to the presenter; this fragment keeps no reference to it.
     */
    public void setShopGoodsFilterLoadCompleteListener(ShopGoodsFilterLoadCompleteListener filterLoadCompleteListener) {
        mGoodsPresenter.setShopGoodsFilterLoadCompleteListener(filterLoadCompleteListener);
    }
}
