/*
 * Shows a two-tab, paged list of likes, either the user's own likes ("my_like") or people who like
 * the user ("like_my"), and sends its requests straight through HttpRequest with no presenter.
 * currentType holds the chosen tab, while parameters and paginationBean carry state from one
 * request to the next. setTabSelected sets the type and always reloads page one; load-more asks
 * for the next page from paginationBean. On success the pagination and question target are updated
 * and "list" is parsed into LikeBeans. handledDataResult then replaces or appends the rows and
 * picks the status view.
 */
package com.allavio.bone.follow.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.adapter.LikeListAdapter;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.LikeBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class LikeFragmentImpl extends BaseMallFragment {

    public static BaseMallFragment newInstance(int position) {
        LikeFragmentImpl likeFragment = new LikeFragmentImpl();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        likeFragment.setArguments(bundle);
        return likeFragment;
    }


    /**
     * Sent as the "type" parameter; it decides the empty-list message too.
     */
    private String currentType = "my_like";

    private EpetTextView tabILikeView, tabLikeMeView;
    private SwipeRefreshLayout mRefreshLayout;
    private CommonPageStatusView pageStatusView;
    private LikeListAdapter likeListAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Set from a response's "desc_target"; the question button does nothing while this is null or
     * empty.
     */
    private EpetTargetBean questionTarget;

    /**
     * One map is reused for every request, so "type" and "page" are overwritten in place each
     * time.
     */
    private final TreeMap<String, Object> parameters = new TreeMap<>();
    /**
     * Filled by copy from each response; getNextPage supplies the load-more page, and isFirstPage
     * decides between replacing and appending.
     */
    private final PaginationBean paginationBean = new PaginationBean();

    @Override
    public int getLayoutId() {
        return R.layout.follow_like_fragment_main;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        tabILikeView = rootView.findViewById(R.id.follow_like_tab_i_like);
        tabLikeMeView = rootView.findViewById(R.id.follow_like_tab_like_me);

        pageStatusView = rootView.findViewById(R.id.follow_like_page_status);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRefreshLayout = rootView.findViewById(R.id.follow_like_recyclerView_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);

        likeListAdapter = new LikeListAdapter();
        RecyclerView mRecyclerView = rootView.findViewById(R.id.follow_like_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false)));
        mRecyclerView.setAdapter(likeListAdapter);
        initEvent(rootView);
    }

    private void initEvent(View rootView) {
        tabILikeView.setOnClickListener(v -> setTabSelected(0));
        tabLikeMeView.setOnClickListener(v -> setTabSelected(1));
        mRefreshLayout.setOnRefreshListener(() -> httpRequestData(true));
        rootView.findViewById(R.id.follow_like_tab_like_question).setOnClickListener(v -> {
            if(questionTarget != null && !questionTarget.isEmpty()){
                questionTarget.go(getContext());
            }
        });
        // Rows whose bean has no target ignore taps.
        likeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            LikeBean likeBean = likeListAdapter.getItem(position);
            if(likeBean.getTarget() != null){
                likeBean.getTarget().go(getContext());
            }
        });
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        Bundle bundle = getArguments();
        int position = 0;
        if (bundle != null) {
            // A missing bundle or key falls back to tab 0.
            position = bundle.getInt("position", 0);
        }
        setTabSelected(position);
    }

    /**
     * Any position other than 0 or 1 leaves the tab and currentType unchanged but still reloads
     * page one. For example, setTabSelected(2) refreshes the current tab.
     */
    public void setTabSelected(int position) {
        // 0 我喜欢的, 1喜欢我的
        if (position == 0) {
            tabILikeView.setSelected(true);
            tabLikeMeView.setSelected(false);
            currentType = "my_like";
        } else if (position == 1) {
            tabILikeView.setSelected(false);
            tabLikeMeView.setSelected(true);
            currentType = "like_my";
        }
        httpRequestData(true);
    }


    private void httpRequestData(boolean isRefresh) {
        parameters.put("type", currentType);
        // A refresh sends "1"; otherwise the page number comes from the last response's
        // pagination.
        parameters.put("page", isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onComplete(String requestTag) {
                super.onComplete(requestTag);
                // Clears both the refresh spinner and the load-more loading state so that the next
                // load can start.
                mRefreshLayout.setRefreshing(false);
                mLoadMoreEvent.loadDataComplete();
            }
            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean reponseResultBean) {
                // Copied before anything else, so hasNext and isFirstPage in the steps below
                // describe this response.
                paginationBean.copy(reponseResultBean.getPagination());
                mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                JSONObject dataBeans = JSON.parseObject(reponseResultBean.getData());
                // The target is replaced only when the key is present; otherwise the previous
                // value stays.
                if(dataBeans.containsKey("desc_target")){
                    questionTarget = new EpetTargetBean(dataBeans.getJSONObject("desc_target"));
                }
                List<LikeBean> likeBeanList = new ArrayList<>();
                JSONArray beans = dataBeans.getJSONArray("list");
                // A missing "list" counts as zero items, which produces an empty list and, on page
                // one, the empty placeholder.
                int beanCount = beans == null ? 0 : beans.size();
                if (beanCount > 0) {
                    for (int index = 0; index < beanCount; index++) {
                        likeBeanList.add(new LikeBean(beans.getJSONObject(index)));
                    }
                }
                handledDataResult(likeBeanList, paginationBean);
                return false;
            }
        }).setRequestTag("member/relation.html?do=LikeList").setParameters(parameters)
                .setUrl("member/relation.html?do=LikeList").builder().httpGet();
    }

    private void handledDataResult(List<LikeBean> likeBeans, PaginationBean paginationBean){
        // Relies on the caller having updated paginationBean; page one replaces the rows and later
        // pages are appended.
        if(paginationBean.isFirstPage()){
            likeListAdapter.replaceData(likeBeans);
        }else{
            likeListAdapter.addData(likeBeans);
        }
        // The placeholder shows only for an empty first page, with its message chosen by
        // currentType. An empty later page keeps the rows already loaded.
        if(paginationBean.isFirstPage() && likeBeans.isEmpty()){
            String emptyMsg = "my_like".equals(currentType) ? "您还没有喜欢的人噢~" :  "还没有喜欢您的人噢~";
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_FOLLOW, emptyMsg);
        }else{
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

}
