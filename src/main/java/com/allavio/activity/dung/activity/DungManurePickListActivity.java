/*
 * Pages through the manure pick records of one uid, taken from the extra or from the logged-in
 * account. initViews requests page 1, and scrolling calls loadMoreData for page current+1 while
 * the last response reported more. Each success copies the response pagination into
 * paginationBean, clears itemBeans on the first page, appends the items parsed from data.lists and
 * passes the whole list to handledRankListData. That method sets the empty or default page status
 * and then creates or updates the adapter. Item clicks open the target of the item at that index
 * in itemBeans, the same list the adapter shows.
 */
package com.allavio.activity.dung.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.R;
import com.allavio.activity.dung.adapter.ManurePickListAdapter;
import com.allavio.activity.dung.bean.rank.ManurePickItemBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Describe : 拾取记录页面
 */
public class DungManurePickListActivity extends BaseMallActivity implements LoadMoreEvent.OnPreLoadMoreListener {
    /**
     * Accumulates every loaded page; the adapter and the click listener both read this same list.
     */
    private final List<ManurePickItemBean> itemBeans = new ArrayList<>();
    private LoadMoreEvent mLoadMoreEvent;// 底部加载更多的监听器

    private RecyclerView recyclerView;

    private String uid;
    private CommonPageStatusView mPageStatusView;

    /**
     * Holds the last response's pagination; its current page drives the next request and its
     * first-page flag drives the clearing and the empty state.
     */
    private final PaginationBean paginationBean = new PaginationBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manure_pick__activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        paginationBean.simulation();
        uid = getIntent().getStringExtra("uid");
        // An empty or missing uid extra falls back to the logged-in user.
        if(TextUtils.isEmpty(uid)){
            uid = AccountServiceImpl.getInstance().getUid();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPageStatusView = findViewById(R.id.activity_pick_record_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);// 正常状态
        recyclerView = findViewById(R.id.activity_pick_record_listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadMoreEvent = new LoadMoreEvent(this);
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        // Loads the first page as soon as the list is ready.
        httpRefreshData(true);
    }


    @Override
    public void loadMoreData() {
        // Once the last response reported no further pages, scrolling sends no more requests.
        if (mLoadMoreEvent.isHasMoreData()) {
            httpRefreshData(false);
        }
    }

    public void httpRefreshData(boolean isRefresh) {
        int httpPage;
        if (isRefresh) {
            // A refresh always asks for page 1; otherwise, for example, current page 3 requests
            // page 4.
            httpPage = 1;
        } else {
            httpPage = this.paginationBean.getCurrent() + 1;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("page", String.valueOf(httpPage));
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onComplete(String parseExData) {
                super.onComplete(parseExData);
                // Marks loading done here so the next scroll can start another request.
                mLoadMoreEvent.loadDataComplete();
            }

            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean resultBean) {
                // Copied before the isFirstPage check, so that check and hasNext describe the page
                // just returned.
                paginationBean.copy(resultBean.getPagination());
                mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                if (paginationBean.isFirstPage()) {
                    itemBeans.clear();
                }
                // 解析列表数据
                JSONObject dataJson = JSONObject.parseObject(resultBean.getData()).getJSONObject("data");
                // Without an inner data object, nothing is added and neither the list nor the page
                // status is updated.
                if (dataJson != null) {
                    JSONArray listArray = dataJson.getJSONArray("lists");
                    // A missing lists array counts as zero items.
                    int listSize = listArray == null ? 0 : listArray.size();
                    if (listSize > 0) {
                        for (int i = 0; i < listSize; i++) {
                            itemBeans.add(new ManurePickItemBean(listArray.getJSONObject(i)));
                        }
                    }
                    // Called even for a page without items, so the empty state can still be set.
                    handledRankListData(itemBeans);
                }
                return false;
            }
        }).setRequestTag("activity/dung/main.html?do=ManurePickList").setParameters(params).setParse(false).setUrl("activity/dung/main.html?do=ManurePickList").builder().httpGet();
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    private ManurePickListAdapter hungRankAdapter;

    public void handledRankListData(List<ManurePickItemBean> data) {
        // The empty state appears only when the first page has no items; an empty later page keeps
        // the list shown.
        if (paginationBean.isFirstPage() && data.isEmpty()) {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);// 空数据状态
        } else {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);// 正常状态
        }
        // The adapter is created on the first result; later results reuse it and redraw the whole
        // list.
        if (hungRankAdapter == null) {
            hungRankAdapter = new ManurePickListAdapter(data);
            // 添加点击事件
            hungRankAdapter.setOnItemClickListener(onItemClickListener);
            recyclerView.setAdapter(hungRankAdapter);
        } else {
            hungRankAdapter.setData(data);
            hungRankAdapter.setOnItemClickListener(onItemClickListener);
            hungRankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击事件的回调方法对象，点击之后按照
     * 后台提供的数据跳转到指定的目标页面即可。
     */
    private final BaseRecyclerAdapter.OnItemClickListener onItemClickListener = (holder, position) -> {
        // The position indexes itemBeans directly, which matches the adapter because both use the
        // same list.
        final EpetTargetBean target = itemBeans.get(position).getTarget();
        if (target != null && (!target.isEmpty())) {
            target.go(getContext());
        }
    };


}
