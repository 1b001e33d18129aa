/*
 * Shows the home topic tab: a menu list of topic types and a pull-to-refresh, paged list of
 * topics, both served by an IndexActivePresenter through the IIndexActiveView callbacks. Loading
 * runs in two steps. First the menu is requested; then handledTopicMenu stores the checked entry's
 * list_type as a presenter parameter and asks for the first topic page. Clicking a menu entry
 * changes list_type the same way and reloads from page one. Each list_type change is stored before
 * the first-page request that follows it, while refresh and load-more reuse the stored value, and
 * handledTopicData replaces or appends topics by page.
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
import com.allavio.bone.index.index202203.adapter.IndexTopicAdapter;
import com.allavio.bone.index.index202203.adapter.IndexTopicMenuAdapter;
import com.allavio.bone.index.index202203.bean.active.BaseActiveBean;
import com.allavio.bone.index.index202203.bean.topic.TopicItemBean;
import com.allavio.bone.index.index202203.bean.topic.TopicMenuBean;
import com.allavio.bone.index.index202203.interfase.IIndexChildFragment;
import com.allavio.bone.index.index202203.mvp.IndexActivePresenter;
import com.allavio.bone.index.index202203.mvp.contract.IIndexActiveView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * 首页话题模块
 */
public class IndexTopicFragment extends BaseMallFragment implements IIndexChildFragment, IIndexActiveView {

    public static IndexTopicFragment newInstance(MenuBean menuBean, boolean isNeedFirstLoadData){
        Bundle arguments = new Bundle();
        arguments.putString("menu", menuBean.toString());
        arguments.putBoolean("first", isNeedFirstLoadData);
        IndexTopicFragment fragment = new IndexTopicFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same presenter type as the activity tab; this fragment uses its menu and topic requests.
     */
    private final IndexActivePresenter mPresenter = new IndexActivePresenter();
    /**
     * 是否需要第一次数据
     */
    private boolean isNeedFirstData = false;
    /**
     * 状态控件
     */
    private CommonPageStatusView mPageStatusView;
    /**
     * 话题列表适配器
     */
    private IndexTopicAdapter mTopicAdapter;
    /**
     * 顶部菜单适配器
     */
    private IndexTopicMenuAdapter mTopicMenuAdapter;
    /**
     * 刷新控件
     */
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * 加载更多事件
     */
    private LoadMoreEvent mLoadMoreEvent;

    /**
     * Set only when the menu response arrives in handledTopicMenu, not when the request is sent.
     * Until then, each call to httpRequestMenuData sends another menu request.
     */
    private boolean mAlreadyLoadData = false;

    @Override
    public int getLayoutId() {
        return R.layout.index_topic_fragment_layout;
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
        mTopicMenuAdapter = new IndexTopicMenuAdapter();
        RecyclerView recyclerViewMenu = baseView.findViewById(R.id.index_topic_menu);
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMenu.setAdapter(mTopicMenuAdapter);

        mPageStatusView = (CommonPageStatusView) baseView.findViewById(R.id.index_topic_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRefreshLayout = baseView.findViewById(R.id.index_topic_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.content_theme);
        // Refresh and load-more reuse the list_type last given to the presenter; only the menu
        // changes it.
        mRefreshLayout.setOnRefreshListener(() -> httpRequestTopicData(true));

        mLoadMoreEvent = new LoadMoreEvent(()->httpRequestTopicData(false));

        RecyclerView mRecyclerView = baseView.findViewById(R.id.index_topic_recyclerview);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopicAdapter = new IndexTopicAdapter();
        mRecyclerView.setAdapter(mTopicAdapter);

        initEvent();
    }

    private void initEvent(){
        mTopicMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // onClickItemView is told of the click before the entry is read. Then the clicked
            // entry's list_type goes to the presenter and the topic list reloads from page one.
            mTopicMenuAdapter.onClickItemView(position);
            TopicMenuBean topicMenuBean = mTopicMenuAdapter.getItem(position);
            mPresenter.putTopicParam("list_type", topicMenuBean.getListType());
            httpRequestTopicData(true);
        });

        mTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each topic row opens the target that TopicItemBean.parse built for it.
            ViewClickUtils.goTarget(mTopicAdapter.getItem(position).getTarget(), getContext());
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(isNeedFirstData){
            // With the "first" argument, the menu request starts at activity creation; otherwise
            // the tab waits for onViewPagerSelected.
            httpRequestMenuData();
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

        httpRequestMenuData();
    }

    /**
     * 发送网络请求，获取第一页 菜单
     */
    public final void httpRequestMenuData(){
        // Once a menu response has arrived, later calls do nothing, so returning to this tab keeps
        // the loaded menu and topics.
        if(!mAlreadyLoadData){
            mPresenter.httpRequestMenuData();
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void httpRefreshData() {
        // Refresh reloads page one of topics for the stored list_type; the menu is not requested
        // again.
        httpRequestTopicData(true);
    }

    @Override
    public void handledTopicMenu(List<TopicMenuBean> beanList) {
        mAlreadyLoadData = true;
        mTopicMenuAdapter.bindData(beanList);
        TopicMenuBean selectMenu = null;
        if(beanList != null && !beanList.isEmpty()){
            // The loop does not stop at a match, so the last checked entry wins. Example: if
            // entries 0 and 2 both have is_selected true, entry 2's list_type is used.
            for(TopicMenuBean childBean: beanList){
                if(childBean.isCheck()){
                    selectMenu = childBean;
                }
            }
        }

        // When no entry is checked, or the list is null or empty, no topic request is made and the
        // topic list stays as it was.
        if(selectMenu != null){
            mPresenter.putTopicParam("list_type", selectMenu.getListType());
            httpRequestTopicData(true);
        }
    }

    public final void httpRequestTopicData(boolean isFirstPage){
        mPresenter.httpRequestTopicData(isFirstPage);
    }

    @Override
    public void handledLoadComplete() {
        mLoadMoreEvent.loadDataComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handledTopicData(List<TopicItemBean> beanList, PaginationBean pagination) {
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();

        // hasNext from the response tells LoadMoreEvent whether scrolling may request another
        // page.
        boolean hasMoreData = pagination.hasNext();
        mLoadMoreEvent.setHasMoreData(hasMoreData);

        // PAGE_STATUS_NO_CONTENT only when the first page is empty. Any other response restores PAGE_STATUS_DEFAULT.
        if(pagination.isFirstPage() && beanList.isEmpty()){
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
        }else{
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }

        // Page one, from a refresh or a menu switch, replaces all topics, and later pages are
        // appended. Example: switching type after three loaded pages leaves only the new type's
        // first page.
        if(pagination.isFirstPage()){
            mTopicAdapter.replaceData(beanList);
        }else{
            mTopicAdapter.addData(beanList);
        }
    }

    @Override
    public void handledActiveData(PaginationBean pagination, List<BaseActiveBean> beanList) {

    }

    /**
     * 按键点击事件
     */
    @Override
    public void onKeyScrollToTop() {

    }
}
