/*
 * Shows one order type's orders as a paged list with pull-to-refresh and scroll-triggered loading,
 * with OrderListPresenter doing the requests. newInstance stores the order type and extra JSON
 * parameters as arguments, and initViews builds the list and copies those arguments into the
 * presenter's request parameters. The first page is requested once, from onActivityCreated or
 * onHiddenChanged; refresh asks for page one and load-more for the next page. Every response
 * returns through handlerOrderList, which ends the loading state, shows the empty view when page
 * one is empty and replaces or appends rows, while refreshItem swaps a single row by order id.
 */
package com.allavio.bone.order.list.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.adapter.OrderListAdapter;
import com.allavio.bone.order.list.bean.OrderListItemBean;
import com.allavio.bone.order.list.bean.helper.OrderListItemBeanParseHelper;
import com.allavio.bone.order.list.mvp.contract.IOrderListContract;
import com.allavio.bone.order.list.mvp.presenter.OrderListPresenter;
import com.allavio.bone.order.widget.popuwindow.MoreButtonPopWindow;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;

public class OrderListFragment extends BaseMallFragment implements IOrderListContract.View, LoadMoreEvent.OnPreLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created with the fragment so createPresenter gives the base class the same instance this
     * fragment calls directly for parameters and requests.
     */
    private final OrderListPresenter mOrderListPresenter = new OrderListPresenter();

    private SwipeRefreshLayout mRefreshLayout;

    private CommonPageStatusView mPageStatusView;

    private EpetRecyclerView mOrderListView;

    private OrderListAdapter mAdapter;

    private LoadMoreEvent mLoadMoreEvent;

    /**
     * Set once initData has sent the first-page request, so later show or hide changes do not send
     * it again; refresh and load-more ignore it.
     */
    private boolean isLoadOver = false;

    /**
     * initViews reads the arguments back under the keys "orderType" and "param".
     */
    public static BaseMallFragment newInstance(boolean fromActivity,String orderType,JSONObject param){
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity",fromActivity);
        bundle.putString("orderType",orderType);
        bundle.putSerializable("param",param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_order_list_layout;
    }

    @Override
    public IMvpPresenter<IOrderListContract.View> createPresenter() {
        return mOrderListPresenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    protected void initViews(View currentRootView, Bundle savedInstanceState) {
        mRefreshLayout = currentRootView.findViewById(R.id.order_list_refresh);
        mPageStatusView = currentRootView.findViewById(R.id.order_list_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRefreshLayout.setColorSchemeResources(R.color.order_theme);
        mOrderListView = currentRootView.findViewById(R.id.order_list);
        // Passing this makes loadMoreData the callback; the event only sees scrolling once
        // initEvent adds it as a scroll listener.
        mLoadMoreEvent = new LoadMoreEvent(this);
        mOrderListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OrderListAdapter(getContext());
        mOrderListView.setAdapter(mAdapter);
        mAdapter.setFooterView(createFooterView());
        // Requires the arguments set by newInstance.
        final Bundle bundle = getArguments();
        mOrderListPresenter.addParam(OrderListPresenter.ORDER_LIST_API_ORDER_TYPE_KEY,bundle.getString("orderType"));
        // Runs after the order type is added, so an "order_type" key inside the JSON parameters
        // replaces the value taken from "orderType".
        mOrderListPresenter.parseParam((JSONObject)bundle.getSerializable("param"));
        initEvent();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if(!isLoadOver){
            isLoadOver = true;
            mOrderListPresenter.getOrderList(true);
        }
    }

    private void initEvent(){
        mOrderListView.addOnScrollListener(mLoadMoreEvent);
        mRefreshLayout.setOnRefreshListener(this);
        // A row click opens the order's detail target; a row without one does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final EpetTargetBean detailTarget = mAdapter.getItem(position).getBaseData().getDetailTarget();
            if(null == detailTarget){
                return;
            }
            detailTarget.go(getContext());
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EpetTargetBean tempBean = null;
            final int viewId = view.getId();
            // R.id values are not constants in a library module, so no switch here
            if(viewId == R.id.order_list_item_shop_logo || viewId == R.id.order_list_item_shop_name){
                tempBean = mAdapter.getItem(position).getBaseData().getShopInfo().getTarget();
                if(null == tempBean){
                    return;
                }
                tempBean.go(getContext());
            }else if(viewId == R.id.more_btn){
                final OrderListItemBean data = mAdapter.getItem(position);
                final MoreButtonPopWindow moreButtonPopWindow = new MoreButtonPopWindow(view.getContext());
                moreButtonPopWindow.setData(data.getBaseData().getMoreButtons());
                moreButtonPopWindow.showPopupWindow(view);
            }
        });
    }

    /**
     * Receives both successful and failed responses from the presenter, failures as a null list.
     * For example, an empty page one clears the rows and shows the no-order status, while an empty
     * later page leaves the rows alone and only updates the load-more state.
     */
    @Override
    public void handlerOrderList(ArrayList<OrderListItemBean> beanList, PaginationBean paginationBean, boolean isFromNetwork) {
        // Done before the empty check so the refresh spinner and load-more state are released even
        // when the request failed or returned nothing.
        getOrderListComplete(paginationBean);
        final boolean hasData = null != beanList && !beanList.isEmpty();
        if(paginationBean.isFirstPage()){
            setPageStatus(hasData);
        }
        if(!hasData){
            return;
        }
        // Page one replaces all rows, which is how a refresh discards earlier pages; other pages
        // are appended.
        if(paginationBean.isFirstPage()){
            mAdapter.setNewData(beanList);
        }else {
            mAdapter.addData(beanList);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called for both hiding and showing; the flag in initData limits this to the first call.
        initData();
    }

    @Override
    public void onRefresh() {
        mOrderListPresenter.getOrderList(true);
    }

    @Override
    public void loadMoreData() {
        mOrderListPresenter.getOrderList(false);
    }

    /**
     * Tells the load-more listener the request finished and whether the server reports another
     * page; the refresh spinner is stopped only for page one, the page a pull refresh asks for.
     */
    public void getOrderListComplete(PaginationBean paginationBean){
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        if(paginationBean.isFirstPage()){
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 刷新指定的某一项数据
     * @param jsonObject 新的订单数据
     */
    public void refreshItem(final JSONObject jsonObject){
        if(null == jsonObject){
            return;
        }
        // The new data is parsed the same way as list rows, and data the helper cannot parse
        // leaves the list unchanged.
        final OrderListItemBean temp = OrderListItemBeanParseHelper.createOrderListItemBean(jsonObject);
        if(null == temp){
            return;
        }
        final int itemCount = mAdapter.getData().size();
        OrderListItemBean itemBean;
        // Linear search by order id: the first matching row is replaced, and an order not in the
        // list is ignored.
        for (int index = 0; index < itemCount; index++){
            itemBean = mAdapter.getItem(index);
            if(itemBean.getOid().equals(temp.getOid())){
                mAdapter.setData(index,temp);
                return;
            }
        }
    }

    /**
     * 设置当前状态
     * @param hasData 当前数据
     */
    private void setPageStatus(boolean hasData){
        // An empty first page also clears rows kept from earlier loads, so no stale orders remain
        // behind the empty status.
        if(!hasData){
            mAdapter.setNewData(new ArrayList<>());
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_ORDER,"暂无相关订单");
        }else {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    /**
     * 创建footer
     * @return footer
     */
    private View createFooterView(){
        final Context context = getContext();
        final View footerView = new View(context);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(context,15)));
        return footerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.onDestroy();
    }
}
