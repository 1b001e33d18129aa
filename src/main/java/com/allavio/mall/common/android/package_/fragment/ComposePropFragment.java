/*
 * Shows one tab of composable props in a swipe-to-refresh list that loads 30 items at a time from
 * the compose endpoint. newInstance packs the query params, an initial-load flag and the tab
 * position into arguments, and onCreate unpacks them into mParams before initViews builds the
 * list. Loading starts in initData when the flag is set, or later when the pager selects the tab
 * and nothing has loaded yet. Every request goes through httpRequestData, whose success callback
 * updates the shared pagination, parses the list and passes it to handledProp to replace or append
 * rows.
 */
package com.allavio.mall.common.android.package_.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.package_.adapter.ComposeAdapter;
import com.allavio.mall.common.android.package_.bean.compose.ComposeItemBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 合成道具列表
 */

public class ComposePropFragment extends BaseMallFragment {
    private CommonPageStatusView mStatusView;
    private SwipeRefreshLayout mRefreshView;
    private EpetRecyclerView mRecyclerView;
    private ComposeAdapter mComposeAdapter;
    private LoadMoreEvent loadMoreEvent;
    /**
     * Holds the server's pagination from the latest successful response. It decides both the next
     * page number and whether handledProp replaces or appends rows.
     */
    private final PaginationBean paginationBean = new PaginationBean();
    /**
     * Query parameters reused across requests: page and page_size are overwritten on each call,
     * while the params parsed from the arguments stay.
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();
    /**
     * Whether to load as soon as initData runs; it is true when no arguments are given.
     */
    private boolean mChecked = true;
    /**
     * Becomes true only inside onSuccess; until then, each pager selection of this tab triggers
     * another first-page load.
     */
    private boolean mLoadData = false;
    private int mFragmentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_compose_layout;
    }

    public static ComposePropFragment newInstance(JSONObject param, boolean checked, int position) {
        ComposePropFragment fragment = new ComposePropFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_position", position);
        // The params travel as a JSON string and are parsed back in onCreate, so param must be
        // non-null here.
        bundle.putString("params", param.toString());
        bundle.putBoolean("is_checked", checked);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFragmentPosition = getArguments().getInt("page_position", 0);
            mChecked = getArguments().getBoolean("is_checked", true);
            JSONObject params = JSON.parseObject(getArguments().getString("params"));
            // Copying the params into mParams means every later request sends them alongside the
            // paging keys.
            JSONHelper.putParamByJson(mParams, params);
        }
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mStatusView = view.findViewById(R.id.common_compose_fragment_status);
        mRefreshView = view.findViewById(R.id.common_compose_fragment_refresh);
        mRecyclerView = view.findViewById(R.id.common_compose_fragment_list);
        mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mComposeAdapter = new ComposeAdapter(getContext());
        mRecyclerView.setAdapter(mComposeAdapter);
        mRefreshView.setColorSchemeResources(R.color.common_colorPrimary);
        initEvent();
    }

    private void initEvent() {
        // Pull-to-refresh always reloads page 1, while reaching the end of the list asks for the
        // next page.
        mRefreshView.setOnRefreshListener(() -> httpRequestData(true));
        loadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false));
        mComposeAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            int id = view12.getId();
            ComposeItemBean item = mComposeAdapter.getItem(position);
            if (id == R.id.common_compose_item_icon) {
                // Tapping the icon navigates only when its target exists and is not empty; other
                // child clicks are ignored.
                EpetTargetBean targetBean = item.getPropIcon().getTarget();
                if (targetBean != null && !targetBean.isEmpty()) {
                    targetBean.go(view12.getContext());
                }
            }
        });

        // loadMoreEvent must exist before any request runs, because both callbacks call it without
        // a null check.
        mRecyclerView.addOnScrollListener(loadMoreEvent);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);
        if (mChecked) {
            httpRequestData(true);
        }
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        // The check is skipped once any load has succeeded, so reselecting a loaded tab keeps its
        // rows.
        if (!mLoadData) {
            httpRequestData(true);
        }
    }

    /**
     * The callback data is ignored; any target callback simply reloads from page 1.
     */
    public void handlerTargetCallback(TargetCallBackBean data) {
        httpRequestData(true);
    }

    public void httpRequestData(boolean isRefresh) {
        mParams.put("page_size", "30");
        // For example, if the last response's pagination gives page 3 as the next page, a
        // load-more request sends page=3, while a refresh always sends page=1.
        mParams.put("page", isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String data) {
                        super.onComplete(data);
                        loadMoreEvent.loadDataComplete();
                        mRefreshView.setRefreshing(false);
                    }

                    @Override
                    public boolean onSuccess(String data, ReponseResultBean bean) {
                        mLoadData = true;
                        // Pagination is copied before parsing, so hasNext and the first-page check
                        // in handledProp reflect this response.
                        paginationBean.copy(bean.getPagination());
                        loadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        loadMoreEvent.loadDataComplete();
                        mRefreshView.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(bean.getData());
                        JSONArray jsonArray = jsonObject == null ? null : jsonObject.getJSONArray("list");
                        // A missing data object or list array yields an empty list, which on the
                        // first page shows the no-data status.
                        int jsonSizes = jsonArray == null ? 0 : jsonArray.size();
                        List<ComposeItemBean> composeItemBeans = new ArrayList<>(jsonSizes);
                        if (jsonSizes > 0) {
                            for (int j = 0; j < jsonSizes; j++) {
                                composeItemBeans.add(new ComposeItemBean(jsonArray.getJSONObject(j)));
                            }
                        }
                        handledProp(composeItemBeans, paginationBean);
                        return false;
                    }
                })
                .setRequestTag(String.format("%s_%s", "member/prop/map.html?do=compose", mFragmentPosition))
                .setParameters(mParams)
                .setUrl("member/prop/map.html?do=compose")
                .builder()
                .httpGet();
    }

    private void handledProp(List<ComposeItemBean> data, PaginationBean paginationBean) {
        // The choice follows the server's pagination rather than the isRefresh flag, so a response
        // reporting the first page always replaces the existing rows.
        if (paginationBean.isFirstPage()) {
            mComposeAdapter.replaceData(data);
        } else {
            mComposeAdapter.addData(data);
        }
        // An empty later page keeps the default status, because rows from earlier pages are still
        // shown.
        if (data.isEmpty() && paginationBean.isFirstPage()) {
            mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
        } else {
            mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }
}
