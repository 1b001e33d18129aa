/*
 * Shows a paged list of contribution rows loaded from the "camp/main.html?do=payLogList" endpoint.
 * newInstance stores a JSONObject as a string argument. onCreate parses it back and hands it to
 * JSONHelper.putParamByJson with the shared request map param. initViews wires the RecyclerView,
 * adapter and a LoadMoreEvent that asks for the next page on scroll, and initData loads page 1.
 * Each response is copied into paginationBean, which then decides whether rows replace or extend
 * the adapter data and which page status is shown.
 */
package com.allavio.bone.camp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.adapter.CampContributionAdapter;
import com.allavio.bone.camp.bean.ContributionBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CLContributionFragment extends BaseMallFragment {

    private CommonPageStatusView mPageStateView;
    private LoadMoreEvent mLoadMoreEvent;

    /**
     * Request parameters shared by every call: the keys from the arguments persist, and
     * httpRequestData only overwrites "page" before each request.
     */
    TreeMap<String, Object> param = new TreeMap<>();
    private CampContributionAdapter campContributionAdapter;

    public static CLContributionFragment newInstance(JSONObject jsonObject) {
        CLContributionFragment fragment = new CLContributionFragment();
        Bundle bundle = new Bundle();
        // jsonObject must be non-null; it travels as a JSON string under "param" and is parsed
        // again in onCreate.
        bundle.putString("param", jsonObject.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_camp_level_activity_fragment_list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String parm = getArguments().getString("param");
            // A missing or empty argument skips parsing, so requests then carry only the "page"
            // key.
            if (!TextUtils.isEmpty(parm)) {
                JSONHelper.putParamByJson(param, JSON.parseObject(parm));
            }

        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mPageStateView = view.findViewById(R.id.chat_camp_level_fragment_list_status);
        mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        RecyclerView recyclerView = view.findViewById(R.id.chat_camp_level_fragment_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Scrolling near the end makes LoadMoreEvent call httpRequestData(false), which requests
        // the page after the last one received.
        mLoadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false));
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        campContributionAdapter = new CampContributionAdapter(getContext());
        recyclerView.setAdapter(campContributionAdapter);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        super.initData(view,savedInstanceState);
        httpRequestData(true);
    }


    /**
     * Holds the pagination of the last successful response; getNextPage feeds load-more requests
     * and isFirstPage picks replace versus append.
     */
    private final PaginationBean paginationBean = new PaginationBean();
    public void httpRequestData(boolean refresh){
        // A refresh always asks for "1"; otherwise the page comes from the stored pagination, so
        // load-more needs at least one earlier success.
        param.put("page", refresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String errorMsg) {
                        super.onComplete(errorMsg);
                        // Done in onComplete rather than onSuccess, so LoadMoreEvent is told the
                        // request ended without depending on the row parsing below.
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean resultBean) {
                        // Copied before anything else so hasNext and isFirstPage below describe
                        // this response, not the previous one.
                        paginationBean.copy(resultBean.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        List<ContributionBean> levelBeans = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(resultBean.getData());
                        // Null data or a missing "list" array both give zero rows, which leads to
                        // an empty page.
                        JSONArray jsonArray =  jsonObject == null ? null : jsonObject.getJSONArray("list");
                        int counts = 0;
                        if (jsonArray == null) {
                            counts = 0;
                        } else {
                            counts = jsonArray.size();
                        }

                        if (counts > 0) {
                            for (int index=0; index<counts; index++) {
                                levelBeans.add(new ContributionBean(jsonArray.getJSONObject(index)));
                            }
                        }
                        // The choice follows the server's pagination, not the refresh flag, so a
                        // page-1 response always replaces the rows already shown.
                        if (paginationBean.isFirstPage()) {
                            campContributionAdapter.setNewsData(levelBeans);
                        } else {
                            campContributionAdapter.addData(levelBeans);
                        }
                        // PAGE_STATUS_NO_DATA is set only when the first page has no rows. An empty later
                        // page keeps PAGE_STATUS_DEFAULT and the rows already shown.
                        if (paginationBean.isFirstPage() && levelBeans.isEmpty()) {
                            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
                        } else {
                            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
                        }
                        return false;
                    }
                })
                .setRequestTag("camp/main.html?do=payLogList")
                .setParameters(param)
                .setUrl("camp/main.html?do=payLogList")
                .builder()
                .httpGet();
    }
}
