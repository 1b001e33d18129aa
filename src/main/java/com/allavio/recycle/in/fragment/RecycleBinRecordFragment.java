/*
 * Shows a paged list of recycle records loaded from "member/prop/recycle.html?do=record". onCreate
 * copies the JSON given to newInstance into the request parameters, and initData loads page 1.
 * After that, scrolling through LoadMoreEvent requests the following pages. Each response updates
 * the shared PaginationBean, which decides whether the rows replace or extend the adapter data and
 * whether more pages may be loaded. Clicking a row calls go on its target.
 */
package com.allavio.recycle.in.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.recycle.in.R;
import com.allavio.recycle.in.adapter.RIHRecordAdapter;
import com.allavio.recycle.in.bean.home.RIHRecordBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RecycleBinRecordFragment extends BaseMallFragment {
    /**
     * Request parameters kept in sorted key order. The "page" key is overwritten before every
     * request, while the keys copied from the newInstance JSON stay for every page.
     */
    private final TreeMap<String, Object> record_post_params = new TreeMap<>();
    //分页
    private final PaginationBean paginationBean = new PaginationBean();
    private LoadMoreEvent mLoadMoreEvent;
    private CommonPageStatusView mPageStateView;
    private RIHRecordAdapter rihRecordAdapter;
    /**
     * A null item is stored as an empty string, and onCreate then copies no parameters.
     */
    public static RecycleBinRecordFragment newInstance(JSONObject item) {
        Bundle args = new Bundle();
        args.putString("param", item == null ? "" : item.toString());
        RecycleBinRecordFragment fragment = new RecycleBinRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycle_in_home_child_fragment_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置当前的页面
        paginationBean.setCurrent(1);

        // The arguments are parsed once here, and the copied keys stay in record_post_params for
        // the first request and every later page.
        if (getArguments() != null) {
            String param = getArguments().getString("param");
            if (!TextUtils.isEmpty(param)) {
                JSONObject posts = JSON.parseObject(param);
                JSONHelper.putParamByJson(record_post_params, posts);
            }
        }
    }

    @Override
    protected void initViews(View rooView, Bundle savedInstanceState) {
        mPageStateView = rooView.findViewById(R.id.recycle_in_home_child_fragment_status);
        mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        // Load-more requests pass is_refresh false, so the page sent comes from
        // paginationBean.getNextPage().
        mLoadMoreEvent = new LoadMoreEvent(() -> httpRequestDataNews(false));
        rihRecordAdapter = new RIHRecordAdapter();
        rihRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            RIHRecordBean item = rihRecordAdapter.getItem(position);
            // Rows without a target are skipped. Because RIHRecordBean always builds a target from
            // non-null JSON, this only happens for rows built from a null object.
            if (item.getTarget() != null) {
                item.getTarget().go(getContext());
            }
        });

        RecyclerView recyclerView = rooView.findViewById(R.id.recycle_in_home_child_fragment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        recyclerView.setAdapter(rihRecordAdapter);
    }

    @Override
    public void initData(View rooView, Bundle savedInstanceState) {
        super.initData(rooView, savedInstanceState);
        // The first load passes is_refresh true, which sends page "1".
        httpRequestDataNews(true);
    }


    private void httpRequestDataNews(boolean is_refresh) {
        // A refresh always sends "1", and any other call sends the next page worked out from the
        // pagination of the last response, as a string.
        record_post_params.put("page", is_refresh ? "1" : String.valueOf(paginationBean.getNextPage()));

        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String sKey) {
                        super.onComplete(sKey);
                        // Tells LoadMoreEvent the request has finished, so scrolling can start
                        // another load.
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String sKey, ReponseResultBean value) {
                        // The pagination is copied before anything else, because isFirstPage and
                        // hasNext below read it. A response for page 1 replaces the rows, and a
                        // later page appends them.
                        paginationBean.copy(value.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());

                        JSONObject jsonObject = JSON.parseObject(value.getData());
                        // If the data is missing or has no "list" array, listSize is 0 and the
                        // adapter gets an empty list.
                        JSONArray jsonArray = jsonObject == null ? null : jsonObject.getJSONArray("list");
                        int listSize = jsonArray == null ? 0 : jsonArray.size();
                        List<RIHRecordBean> rihRecordBeans = new ArrayList<>();

                        if (listSize > 0) {
                            for (int i = 0; i < listSize; i++) {
                                rihRecordBeans.add(new RIHRecordBean(jsonArray.getJSONObject(i)));
                            }
                        }

                        if (paginationBean.isFirstPage()) {
                            rihRecordAdapter.replaceData(rihRecordBeans);
                        } else {
                            rihRecordAdapter.addData(rihRecordBeans);
                        }

                        // The no-data state is shown only for an empty first page. An empty later
                        // page keeps the default status over the rows already shown.
                        if (paginationBean.isFirstPage() && rihRecordBeans.isEmpty()) {
                            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
                        } else {
                            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
                        }
                        return false;
                    }
                })
                .setRequestTag("member/prop/recycle.html?do=record")
                .setParameters(record_post_params)
                .setUrl("member/prop/recycle.html?do=record")
                .builder()
                .httpGet();
    }
}
