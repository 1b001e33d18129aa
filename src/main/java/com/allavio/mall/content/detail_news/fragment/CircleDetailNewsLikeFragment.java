/*
 * Shows the paged list of users who liked an article. The param bean is read back from the "param"
 * argument, and its fields plus a "page" number are sent as a GET request. Each response's "list"
 * array is turned into CDNTemplateNewLikeItemBean objects, which either replace or extend the
 * adapter data. The LoadMoreEvent scroll listener calls loadMoreData, which is gated by the
 * has-more flag that onSuccess sets from the returned pagination. refreshData, also called by the
 * parent fragment after a like changes, reloads page 1.
 */
package com.allavio.mall.content.detail_news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.detail_news.adapter.CircleDetailNewsLikeAdapter;
import com.allavio.mall.content.detail_news.bean.CDNewsParamBean;
import com.allavio.mall.content.detail_news.bean.like.CDNTemplateNewLikeItemBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CircleDetailNewsLikeFragment extends BaseMallFragment implements LoadMoreEvent.OnPreLoadMoreListener {

    private CommonPageStatusView mPageStateView;
    private CircleDetailNewsLikeAdapter detailNewsLikeAdapter = null;
    public CDNewsParamBean              paramBean;
    private final PaginationBean paginationBean = new PaginationBean(); // 用于分页
    private LoadMoreEvent mLoadMoreEvent;


    /**
     * Unlike the parent fragment's factory, this calls toString without a null check, so paramBean
     * must be non-null.
     */
    public static CircleDetailNewsLikeFragment newInstance(CDNewsParamBean paramBean) {
        CircleDetailNewsLikeFragment fragment = new CircleDetailNewsLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param", paramBean.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_circle_detail_news_20211030_like_fragment_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the pagination at page 1 before any response arrives.
        paginationBean.setCurrent(1);
        if (getArguments() != null) {
            paramBean = new CDNewsParamBean(getArguments().getString("param"));
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mPageStateView = view.findViewById(R.id.content_circle_detail_like_fragment_status);
        // Stays in the default state until the first response decides whether the empty-like
        // status is needed.
        mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        final RecyclerView mRecyclerView = view.findViewById(R.id.content_circle_detail_like_fragment_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadMoreEvent = new LoadMoreEvent(this);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
        detailNewsLikeAdapter = new CircleDetailNewsLikeAdapter(getContext());
        mRecyclerView.setAdapter(detailNewsLikeAdapter);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);
        httpRequestDataNews(true);
    }


    @Override
    public void refreshData() {
        httpRequestDataNews(true);
    }

    @Override
    public void loadMoreData() {
        // Once a response reports no next page, further scroll triggers send no request.
        if (mLoadMoreEvent.isHasMoreData()) {
            httpRequestDataNews(false);
        }
    }

    private void httpRequestDataNews(boolean isFirstPage) {
        final TreeMap<String, Object> mapParams = new TreeMap<>();
        if (paramBean != null) {
            // The bean's fields are copied first and "page" is put afterwards, so the page number
            // wins over any page key the bean carries.
            paramBean.copy(mapParams);
        }

        // A first-page load sends "1". Otherwise the next page comes from the pagination of the
        // last successful response.
        mapParams.put("page", String.valueOf(isFirstPage ? 1 : paginationBean.getNextPage()));

        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String response) {
                        super.onComplete(response);
                        // Tells the scroll listener the request has finished, so that another load
                        // can be triggered.
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String showMessage, ReponseResultBean resultBean) {
                        // The pagination is copied before the isFirstPage checks below, so those
                        // checks describe the page returned rather than the page requested.
                        paginationBean.copy(resultBean.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        final List<CDNTemplateNewLikeItemBean> items = new ArrayList<>();
                        final JSONArray listArray = JSON.parseObject(resultBean.getData()).getJSONArray("list");
                        // A missing "list" array counts as zero items.
                        int listCount = listArray == null ? 0 :listArray.size();
                        if(listCount > 0){
                            for(int i = 0; i < listCount; i++){
                                CDNTemplateNewLikeItemBean item = new CDNTemplateNewLikeItemBean(listArray.getJSONObject(i));
                                items.add(item);
                            }
                        }
                        // A first page replaces the adapter contents, which is how refreshData
                        // clears old entries; later pages are appended.
                        if(paginationBean.isFirstPage()){
                            detailNewsLikeAdapter.setNewData(items);
                        }else {
                            detailNewsLikeAdapter.addData(items);
                        }

                        // Only an empty first page shows the no-like status. An empty later page
                        // keeps the list as it is.
                        if(paginationBean.isFirstPage() && items.isEmpty()){
                            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_LIKE);
                        }else {
                            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
                        }
                        return false;
                    }


                })
                .setRequestTag("circleV3/article.html?do=LikeList")
                .setParameters(mapParams)
                .setUrl("circleV3/article.html?do=LikeList")
                .builder()
                .httpGet();

    }



}
