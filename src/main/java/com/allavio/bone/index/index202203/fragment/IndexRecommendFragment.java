/*
 * Shows the home recommendation feed as a two-column staggered grid with pull-to-refresh and
 * paging, fed by an IndexRecommendPresenter through the IIndexRecommendView callbacks. The menu
 * argument sets the presenter's parameters in onCreate. The first page is requested once, either
 * after activity creation when "first" is set or on ViewPager selection. handledRecommendData
 * replaces or appends items, requests the next page after a short delay when page one is short,
 * and adds a footer once no further pages are reported. A main-thread Handler carries that delayed
 * request and is cleared in onDestroyView.
 */
package com.allavio.bone.index.index202203.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.adapter.IndexRecommendAdapter;
import com.allavio.bone.index.index202203.bean.recommend.IRTemplateBean;
import com.allavio.bone.index.index202203.interfase.IIndexChildFragment;
import com.allavio.bone.index.index202203.mvp.IndexRecommendPresenter;
import com.allavio.bone.index.index202203.mvp.contract.IIndexRecommendView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.ListFooterView;
import com.allavio.mall.common.widget.image.ScrollTopView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * 首页推荐子模块
 */
public class IndexRecommendFragment extends BaseMallFragment implements IIndexChildFragment, IIndexRecommendView {

    public static IndexRecommendFragment newInstance(MenuBean menuBean, boolean isNeedFirstLoadData){
        Bundle arguments = new Bundle();
        arguments.putString("menu", menuBean.toString());
        arguments.putBoolean("first", isNeedFirstLoadData);
        IndexRecommendFragment fragment = new IndexRecommendFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private final IndexRecommendPresenter mPresenter = new IndexRecommendPresenter();
    /**
     * 是否需要第一次数据
     */
    private boolean isNeedFirstData = false;
    /**
     * 刷新控件
     */
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * 状态控件
     */
    private CommonPageStatusView mPageStatusView;
    /**
     * 加载布局
     */
    private View loadingView;
    /**
     * 加载更多事件
     */
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * 列表适配器
     */
    private IndexRecommendAdapter indexRecommendAdapter;

    /**
     * Created lazily by handledRecommendData; onDestroyView removes everything still queued on it.
     */
    private Handler mHandler;

    /**
     * Set when the first-page request goes out. httpFirstRequestData checks it, so activity
     * creation and ViewPager selection together send only one request.
     */
    private boolean mAlreadyLoadData = false;

    /**
     * 获取资源id
     *
     * @return 资源id
     */
    @Override
    public int getLayoutId() {
        return R.layout.index_standard_recyclerview_layout;
    }

    /**
     * 创建Presenter对象
     */
    @Override
    public IMvpPresenter<IIndexRecommendView> createPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlreadyLoadData = false;
        Bundle bundle = getArguments();
        if(bundle != null){
            isNeedFirstData = bundle.getBoolean("first", false);
            String menuBeanJson = bundle.getString("menu");
            if(!TextUtils.isEmpty(menuBeanJson)){
                MenuBean menuBean = JSON.parseObject(menuBeanJson, MenuBean.class);
                if(menuBean != null){
                    mPresenter.initParam(menuBean.copy());
                }
            }
        }
    }

    /**
     * 初始化View控件
     */
    @Override
    protected void initViews(View baseView, Bundle saveInstanceState) {
        // Separate indicator for loads; showLoading makes it visible only when the presenter is
        // not on its first page.
        loadingView = baseView.findViewById(R.id.index_standard_recyclerview_loading);

        mPageStatusView = (CommonPageStatusView) baseView.findViewById(R.id.index_standard_recyclerview_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRefreshLayout = baseView.findViewById(R.id.index_standard_recyclerview_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.content_theme);
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.httpRequestCircleData(true));

        mLoadMoreEvent = new LoadMoreEvent(()->mPresenter.httpRequestCircleData(false));
        // A pre-load count of 0 is passed here, while the other index tabs keep LoadMoreEvent's
        // default.
        mLoadMoreEvent.setPreLoadItemCount(0);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // With this gap strategy, the staggered layout may move items between the two columns to
        // close gaps left by uneven item heights.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        RecyclerView mRecyclerView = baseView.findViewById(R.id.index_standard_recyclerview);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
        mRecyclerView.setLayoutManager(manager);


        ScrollTopView mScrollTopView = baseView.findViewById(R.id.index_standard_one_key_top);
        mScrollTopView.setShowViewMinPosition(40);
        mScrollTopView.setStartScrollMaxPosition(50);
        mScrollTopView.bindRecyclerView(mRecyclerView);

        initEvent(mRecyclerView);
    }

    /**
     * Builds the adapter and attaches it to the list. Its click handler opens the item's target
     * only when the item is an IRTemplateBean with a non-null target; clicks on other item types
     * do nothing.
     */
    private void initEvent(RecyclerView recyclerView){
        indexRecommendAdapter = new IndexRecommendAdapter(getContext());
        indexRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object data = indexRecommendAdapter.getItem(position);
            if(data instanceof IRTemplateBean){
                IRTemplateBean bean = (IRTemplateBean) data;
                if(bean.target != null){
                    bean.target.go(getContext());
                }
            }
        });

        recyclerView.setAdapter(indexRecommendAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(isNeedFirstData){
            httpFirstRequestData();
        }
    }

    /**
     * 是否可见
     *
     * @param viewPagerPosition
     */
    @Override
    public void onViewPagerSelected(int viewPagerPosition) {
        super.onViewPagerSelected(viewPagerPosition);

        httpFirstRequestData();
    }

    /**
     * 发送网络请求，获取第一页数据请求
     */
    public final void httpFirstRequestData(){
        if(!mAlreadyLoadData){
            mAlreadyLoadData = true;
            mPresenter.httpRequestCircleData(true);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void httpRefreshData() {
        // Requests page one directly, bypassing mAlreadyLoadData.
        mPresenter.httpRequestCircleData(true);
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading() {
        // Reads the presenter's pagination field directly: a next-page load shows loadingView,
        // while a first-page load keeps it hidden.
        if(!mPresenter.mPaginationBean.isFirstPage()){
            loadingView.setVisibility(View.VISIBLE);
        }else{
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void dismissLoading() {
        // Hides the indicator whichever page was loading.
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * 按键点击事件
     */
    @Override
    public void onKeyScrollToTop() {
    }

    @Override
    public void handledLoadComplete() {
        mLoadMoreEvent.loadDataComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handledRecommendData(PaginationBean paginationBean, List<BaseBean> beanList) {
        mLoadMoreEvent.loadDataComplete();
        boolean hasMoreData = paginationBean.hasNext();
        mLoadMoreEvent.setHasMoreData(hasMoreData);

        // PAGE_STATUS_NO_CONTENT only for an empty first page. An empty later page keeps the current items and
        // PAGE_STATUS_DEFAULT.
        if(paginationBean.isFirstPage() && beanList.isEmpty()){
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
        }else{
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }

        if(paginationBean.isFirstPage()){
            // Page one replaces the grid contents; later pages are appended after the current
            // items.
            indexRecommendAdapter.setNewData(beanList);
        }else{
            indexRecommendAdapter.addData(beanList);
        }

        // 第一页数据不足时自动加载下一页
        if(paginationBean.isFirstPage()){
            // Example: page one returns 5 items, fewer than 8, so 500 ms later the next page is
            // requested with false. A first page of 8 or more waits for scrolling instead.
            if(beanList.size() < 8){
                // One main-thread Handler is created on the first short first page and reused.
                if(mHandler == null){
                    mHandler = new Handler(Looper.getMainLooper());
                }
                // The call runs on the main thread after 500 ms; if the view is destroyed first,
                // onDestroyView removes it from the queue.
                mHandler.postDelayed(() -> mPresenter.httpRequestCircleData(false), 500);
            }
        }

        // Once hasNext is false, a new ListFooterView is set as the adapter footer.
        if(!hasMoreData){
            addFooterView();
        }
    }

    private void addFooterView(){
        indexRecommendAdapter.setFooterView(new ListFooterView(getContext()));
    }

    @Override
    public void onDestroyView() {
        // Clears every pending callback before the view goes away, so a queued next-page request
        // does not run afterwards.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
