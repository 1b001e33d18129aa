/*
 * Shows a paged, pull-to-refresh list of topics. Intent extras are copied into the request
 * parameters before the views exist. initViews wires both the refresh gesture and scroll-based
 * load-more to httpRequestData, then starts the first load itself. Each successful response is
 * copied into the shared paginationBean, and its "list" array is parsed into CT3020ItemBean items.
 * handledData then replaces or appends adapter data and switches the empty-state view. params and
 * paginationBean are reused across all requests, so the page asked for next depends on the last
 * successful response.
 */
package com.allavio.mall.content.topic;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.adapter.CT3020Adapter;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020ItemBean;
import com.allavio.mall.content.topic.support.TopicItemClickSupport;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TopicAllActivity extends BaseMallActivity {

    /**
     * Request parameters shared by every request; the intent extras stay in it, and only the
     * "page" entry is overwritten on each call.
     */
    private final TreeMap<String, Object> params = new TreeMap<>();
    /**
     * Pagination state of the most recent successful response; it decides the next page number and
     * whether data is replaced or appended.
     */
    private final PaginationBean paginationBean  = new PaginationBean();

    private CT3020Adapter ct3020Adapter;//标准item的adapter

    private CommonPageStatusView mPageStatusView;
    private SwipeRefreshLayout mRefreshLayout;
    private LoadMoreEvent mLoadMoreEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.content_standard_list_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Runs before initViews, so the first request in initViews already carries the intent
        // extras.
        JSONHelper.putParamsByIntent(params, getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPageStatusView = findViewById(R.id.content_standard_list_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        // 触发刷新的容器对象
        mRefreshLayout = findViewById(R.id.content_standard_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.common_colorPrimary);
        // A pull-to-refresh always restarts from page 1 rather than continuing.
        mRefreshLayout.setOnRefreshListener(() -> httpRequestData(true));
        // 加载更多管理器
        mLoadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false));

        // 话题列表适配器初始化
        ct3020Adapter = new CT3020Adapter(80);
        ct3020Adapter.setOnItemClickListener(new TopicItemClickSupport());
        RecyclerView recyclerView = findViewById(R.id.content_standard_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(ct3020Adapter);
        recyclerView.addOnScrollListener(mLoadMoreEvent);

        // Initial load, requesting page 1.
        httpRequestData(true);
    }

    private void httpRequestData(boolean isFirstPage){
        // A load-more sends whatever getNextPage reports for the last successful response; since
        // paginationBean is only updated in onSuccess, a failed request leaves it unchanged and
        // the next scroll asks for the same page again.
        params.put("page", isFirstPage ? "1" : String.valueOf(paginationBean.getNextPage()));

        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        TopicAllActivity.super.showLoading();
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        // Indicators are reset here as well as in handledData, so they also clear
                        // on paths where onSuccess never reaches handledData.
                        TopicAllActivity.super.dismissLoading();
                        mRefreshLayout.setRefreshing(false);
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean result) {
                        // Copied before parsing so handledData reads this response's page state,
                        // not the previous one.
                        paginationBean.copy(result.getPagination());

                        JSONObject dataJson = JSON.parseObject(result.getData());
                        // A null data object or a missing "list" key gives a size of 0 and an
                        // empty list instead of an exception.
                        JSONArray topicListArray = dataJson==null?null:dataJson.getJSONArray("list");
                        int listArraySize = topicListArray==null?0:topicListArray.size();
                        List<CT3020ItemBean> list = new ArrayList<>();
                        if(listArraySize>0){
                            for(int iLoop=0; iLoop<listArraySize; iLoop++){
                                CT3020ItemBean ct3020ItemBean = new CT3020ItemBean();
                                ct3020ItemBean.parse(topicListArray.getJSONObject(iLoop));
                                list.add(ct3020ItemBean);
                            }
                        }

                        handledData(list, paginationBean);
                        return false;
                    }
                })
                .setRequestTag("circleV3/topic.html?do=FullList")
                .setUrl("circleV3/topic.html?do=FullList")           // 设置请求的URL
                .setParameters(params)                  // 设置请求参数
                .builder()
                .httpGet();
    }

    /**
     * Applies one page of parsed items: hasNext decides whether scrolling can trigger another
     * load, and the first page replaces adapter data while later pages append to it.
     */
    private void handledData(List<CT3020ItemBean> list, PaginationBean paginationBean){
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // 将当前数据添加到列表中
        if(paginationBean.isFirstPage()){
            ct3020Adapter.replaceData(list);
        }else{
            ct3020Adapter.addData(list);
        }

        // The "no content" status appears only when the first page is empty; an empty later page
        // keeps the items already shown and the default status.
        if(paginationBean.isFirstPage() && list.isEmpty()){
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT, "暂无数据~");
        }else{
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }
}
