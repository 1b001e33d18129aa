/*
 * Shows a paginated list of blind-box trade records fetched from the TradeList endpoint.
 * onBeforeCreate copies every launch-intent extra into a sorted parameter map, and each request
 * puts a page number into that same map. Pull-to-refresh and the first load ask for page 1, while
 * scrolling asks for the next page named by the last pagination received. On success the new
 * pagination is stored first, then the adapter is replaced on the first page or appended to
 * otherwise, and an empty first page switches the status view to no content.
 */
package com.allavio.bone.mall.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.adapter.BoxBuyLogAdapter;
import com.allavio.bone.mall.bean.detail.BDTemplateLogBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.util.util.json.JSONUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 购买记录
 */
public class JMMallBuyLogActivity extends BaseMallActivity {
    private CommonPageStatusView mPageStatusView;
    private SwipeRefreshLayout mRefreshLayout;
    private EpetRecyclerView mRecyclerView;

    private BoxBuyLogAdapter mAdapter;

    /**
     * Copied from each successful response; its first-page and next-page values decide both the
     * next request and whether results replace or append.
     */
    private final PaginationBean mPaginationBean = new PaginationBean();
    private LoadMoreEvent mLoadMoreEvent;

    /**
     * Keeps parameters in key order; intent extras and the page entry share it, and page is
     * overwritten on every request.
     */
    private final TreeMap<String, Object> mParam = new TreeMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.mall_box_activity_buy_log_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        Bundle bundle = intent.getExtras();
        if(bundle == null){
            return;
        }
        Set<String> sets = bundle.keySet();
        for(String key : sets){
            // Extras are copied as raw objects under their own keys, so an extra named page is
            // replaced by the first request.
            mParam.put(key, bundle.get(key));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPageStatusView = findViewById(R.id.mall_box_buy_log_status_view);
        mRefreshLayout = findViewById(R.id.mall_box_buy_log_list_refresh);
        mRecyclerView = findViewById(R.id.mall_box_buy_log_list_recyclerview);

        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);

        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mAdapter = new BoxBuyLogAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // 设置下拉刷新事件
        mRefreshLayout.setOnRefreshListener(()->httpRequestData(true));
        // 加载更多
        mLoadMoreEvent = new LoadMoreEvent(()->httpRequestData(false));
        // The scroll listener triggers httpRequestData(false); the callbacks report back through
        // setHasMoreData and loadDataComplete.
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
        // 加载数据
        httpRequestData(true);
    }

    /**
     * 请求列表数据
     *
     * @param isRefresh 是否是刷新操作
     */
    private void httpRequestData(boolean isRefresh) {
        // 追加分页参数
        String nextPage;
        if (isRefresh) {
            nextPage = "1";
        } else {
            // Example: if the last response's pagination gives a next page of 3, load-more
            // requests page 3.
            nextPage = String.valueOf(mPaginationBean.getNextPage());
        }
        mParam.put("page", nextPage);

        new HttpRequest.Builder(getRxLifecycle())
                .setRequestTag("jmShop/blindBox/main.html?do=TradeList")
                .setUrl("jmShop/blindBox/main.html?do=TradeList")
                .setParameters(mParam)
                .setHttpCallBack(new HttpRequestCallBack() {

                    @Override
                    public void onComplete(String response) {
                        // Both loading indicators stop here once a request finishes; onError stops
                        // them as well.
                        super.onComplete(response);
                        // 结束下拉刷新状态
                        mRefreshLayout.setRefreshing(false);
                        // 结束加载更多状态
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String response, ReponseResultBean reponseResultBean) {
                        // 设置分页数据
                        mPaginationBean.copy(reponseResultBean.getPagination());
                        // Pagination is copied before the data check, so even an empty body
                        // updates whether more pages exist.
                        mLoadMoreEvent.setHasMoreData(mPaginationBean.hasNext());
                        String listResult = reponseResultBean.getData();
                        if (!JSONUtils.isNotEmptyObject(listResult)) {
                            // Empty data leaves the list and the status view as they were.
                            return false;
                        }
                        handlerListData(JSON.parseObject(listResult));
                        return false;
                    }

                    @Override
                    public boolean onError(String response, ReponseResultBean reponseResultBean) {
                        mRefreshLayout.setRefreshing(false);
                        mLoadMoreEvent.loadDataComplete();
                        return super.onError(response, reponseResultBean);
                    }

                }).builder().httpGet();
    }

    private void handlerListData(JSONObject listData) {
        // 获取数据列表
        JSONArray listArray = listData.getJSONArray("list");
        // Only the first page can produce the no-content state; an empty later page appends
        // nothing.
        boolean dataIsEmpty = mPaginationBean.isFirstPage() && (listArray == null || listArray.isEmpty());
        if (dataIsEmpty) {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
            return;
        }
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // 获取数据列表集合长度
        int listLength = listArray == null ? 0 : listArray.size();
        List<BDTemplateLogBean> dataList = new ArrayList<>();
        //添加数据
        if (listLength > 0) {
            for (int index = 0; index < listLength; index++) {
                dataList.add(new BDTemplateLogBean(listArray.getJSONObject(index)));
            }
        }
        // isFirstPage reflects the pagination just copied in onSuccess, so a refresh replaces the
        // list and later pages append to it.
        if (mPaginationBean.isFirstPage()) {
            mAdapter.replaceData(dataList);
        } else {
            mAdapter.addData(dataList);
        }
    }
}
