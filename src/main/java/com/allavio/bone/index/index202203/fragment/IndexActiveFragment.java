/*
 * Shows a paged list of activity items in a pull-to-refresh RecyclerView. Data is loaded through
 * an IndexActivePresenter and results come back through the IIndexActiveView callbacks. The menu
 * passed to newInstance reaches the presenter in onCreate. The first page is requested either
 * right after activity creation when the "first" argument is set, or when the ViewPager selects
 * the page, and mAlreadyLoadData lets only one of these send it. Pull-to-refresh asks for page one
 * again, scrolling asks for the next page, and handledActiveData replaces or appends adapter data
 * according to the returned pagination.
 */
package com.allavio.bone.index.index202203.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.adapter.IndexActiveAdapter;
import com.allavio.bone.index.index202203.bean.active.BaseActiveBean;
import com.allavio.bone.index.index202203.bean.topic.TopicItemBean;
import com.allavio.bone.index.index202203.bean.topic.TopicMenuBean;
import com.allavio.bone.index.index202203.interfase.IIndexChildFragment;
import com.allavio.bone.index.index202203.mvp.IndexActivePresenter;
import com.allavio.bone.index.index202203.mvp.contract.IIndexActiveView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.image.ScrollTopView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * 活动列表
 */
public class IndexActiveFragment extends BaseMallFragment implements IIndexChildFragment, IIndexActiveView {

    /**
     * The menu is stored as the string from toString and read back in onCreate with
     * JSON.parseObject, so MenuBean.toString has to give JSON that parses back into a MenuBean.
     */
    public static IndexActiveFragment newInstance(MenuBean menuBean, boolean isNeedFirstLoadData){
        Bundle arguments = new Bundle();
        arguments.putString("menu", menuBean.toString());
        arguments.putBoolean("first", isNeedFirstLoadData);
        IndexActiveFragment fragment = new IndexActiveFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Created with the fragment and handed out by createPresenter, so the presenter that initParam
     * configures in onCreate is the same one that serves every later request.
     */
    private final IndexActivePresenter mPresenter = new IndexActivePresenter();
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
     * 加载更多事件
     */
    private LoadMoreEvent mLoadMoreEvent;

    /**
     * 列表适配器
     */
    private IndexActiveAdapter indexActiveAdapter;

    /**
     * Set once the first-page request is sent. httpFirstRequestData checks it to avoid a second
     * automatic first load; refresh and load-more do not check it.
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
    public IMvpPresenter<IIndexActiveView> createPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation, so the guard starts with no first load sent.
        mAlreadyLoadData = false;
        Bundle bundle = getArguments();
        if(bundle != null){
            isNeedFirstData = bundle.getBoolean("first", false);
            String menuBeanJson = bundle.getString("menu");
            if(!TextUtils.isEmpty(menuBeanJson)){
                MenuBean menuBean = JSON.parseObject(menuBeanJson, MenuBean.class);
                if(menuBean != null){
                    // A copy of the parsed menu goes to the presenter as its parameters. Nothing
                    // is passed when the arguments or the menu string are missing.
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
        mPageStatusView = (CommonPageStatusView) baseView.findViewById(R.id.index_standard_recyclerview_status);
        // PAGE_STATUS_DEFAULT is the state before any data arrives. handledActiveData switches to PAGE_STATUS_NO_CONTENT only for
        // an empty first page.
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRefreshLayout = baseView.findViewById(R.id.index_standard_recyclerview_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.content_theme);
        // Pulling down asks for page one again, passing true as httpFirstRequestData does, but
        // without the mAlreadyLoadData guard.
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.httpRequestActivityData(true));

        // LoadMoreEvent watches the list's scrolling and calls back with false to ask for the next
        // page. handledActiveData and handledLoadComplete report the end of each load to it
        // through loadDataComplete.
        mLoadMoreEvent = new LoadMoreEvent(() -> mPresenter.httpRequestActivityData(false));

        RecyclerView mRecyclerView = baseView.findViewById(R.id.index_standard_recyclerview);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        indexActiveAdapter = new IndexActiveAdapter();
        mRecyclerView.setAdapter(indexActiveAdapter);

        ScrollTopView mScrollTopView = baseView.findViewById(R.id.index_standard_one_key_top);
        mScrollTopView.setShowViewMinPosition(10);
        mScrollTopView.setStartScrollMaxPosition(20);
        mScrollTopView.bindRecyclerView(mRecyclerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without the "first" argument, the fragment waits for onViewPagerSelected to make the
        // first request.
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

        // Goes through the guarded method, so selecting the page again after the first load sends
        // no new request.
        httpFirstRequestData();
    }

    /**
     * 发送网络请求，获取第一页数据请求
     */
    public final void httpFirstRequestData(){
        if(!mAlreadyLoadData){
            mAlreadyLoadData = true;
            mPresenter.httpRequestActivityData(true);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void httpRefreshData() {
        // Unlike httpFirstRequestData, this always requests page one, whether or not a first load
        // already ran.
        mPresenter.httpRequestActivityData(true);
    }

    /**
     * 按键点击事件
     */
    @Override
    public void onKeyScrollToTop() {

    }

    @Override
    public void handledLoadComplete() {
        // Ends both loading indicators; it does not touch the list or the page status.
        mLoadMoreEvent.loadDataComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handledTopicData(List<TopicItemBean> beanList, PaginationBean pagination) {

    }

    @Override
    public void handledTopicMenu(List<TopicMenuBean> beanList) {

    }

    @Override
    public void handledActiveData(PaginationBean paginationBean, List<BaseActiveBean> beanList) {
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();

        // hasNext from the response decides whether further scrolling may ask for another page.
        boolean hasMoreData = paginationBean.hasNext();
        mLoadMoreEvent.setHasMoreData(hasMoreData);

        // PAGE_STATUS_NO_CONTENT only when the first page has no items. A later empty page keeps PAGE_STATUS_DEFAULT and
        // leaves the existing items shown.
        if(paginationBean.isFirstPage() && beanList.isEmpty()){
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
        }else{
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }

        // Page one replaces the adapter contents, as after a refresh, and later pages are
        // appended. Example: a refresh returning 10 items leaves 10 in the list; a next page of 10
        // more makes it 20.
        if(paginationBean.isFirstPage()){
            indexActiveAdapter.setNewData(beanList);
        }else{
            indexActiveAdapter.addData(beanList);
        }
    }
}
