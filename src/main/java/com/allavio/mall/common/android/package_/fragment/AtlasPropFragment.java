/*
 * Shows a paged three-column grid of collected props, requesting data from "member/prop/map.html"
 * and opening each item's target when it is tapped. newInstance packs the request params, the page
 * index and the selected flag into arguments. onCreate unpacks them into mParams, and initViews
 * wires pull-to-refresh and scroll-to-load-more to httpRequestData. The first load happens in
 * initData for the page that starts selected, or on its first ViewPager selection for the others.
 * Responses update the shared paginationBean, which decides whether handledProp replaces the grid
 * or appends to it.
 */
package com.allavio.mall.common.android.package_.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.package_.adapter.AtlasCollectAdapter;
import com.allavio.mall.common.android.package_.bean.altas.AtlasCollectBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;
import java.util.TreeMap;

/**
 * 道具图鉴的Fragment
 */
public class AtlasPropFragment extends BaseMallFragment {

    private CommonPageStatusView mPageStateView;
    private SwipeRefreshLayout mRefreshLayout;
    private AtlasCollectAdapter baseQuickAdapter;
    /**
     * 请求参数
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();
    /**
     * Defaults to true, so a fragment created without arguments loads as soon as initData runs.
     */
    private boolean mChecked = true;
    /**
     * 记录是否已经加载过数据
     */
    private boolean mLoadData = false;
    /**
     * 当前Fragment的在ViewPager中的页码索引
     */
    private int mFragmentPosition;

    /**
     * fragment的创建方式
     *
     * @param paramsObject  参数
     * @param isChecked     是否为当前选中页面
     * @param fragmentIndex 当前Fragment的页码索引
     * @return Fragment
     */
    public static AtlasPropFragment newInstance(JSONObject paramsObject, boolean isChecked, int fragmentIndex) {
        AtlasPropFragment fragment = new AtlasPropFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_position", fragmentIndex);
        // paramsObject must not be null, because toString is called on it. The keys written here
        // must match the ones onCreate reads.
        bundle.putString("params", paramsObject.toString());
        bundle.putBoolean("is_checked", isChecked);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_prop_atlas_fragment_prop_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParams stays empty, the position is 0 and mChecked keeps true.
        if (null != getArguments()) {
            mFragmentPosition = getArguments().getInt("page_position", 0);

            mChecked = getArguments().getBoolean("is_checked", true);
            // The params travel as a string in the Bundle and are parsed back into JSON, then
            // merged into mParams.
            JSONObject jsonObject = JSON.parseObject(getArguments().getString("params"));
            JSONHelper.putParamByJson(mParams, jsonObject);
        }
    }

    @Override
    protected void initViews(View parent, Bundle savedInstanceState) {
        mPageStateView = parent.findViewById(R.id.common_prop_atlas_fragment_status);
        mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRefreshLayout = parent.findViewById(R.id.common_prop_atlas_fragment_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.common_colorPrimary);
        // Pull-to-refresh always asks for page 1.
        mRefreshLayout.setOnRefreshListener(() -> httpRequestData(true));
        // Load-more asks for the next page. httpRequestData uses loadMoreEvent and mRefreshLayout
        // in its callbacks, so it relies on this method having run first.
        loadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false));
        RecyclerView mRecyclerView = parent.findViewById(R.id.common_prop_atlas_fragment_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addOnScrollListener(loadMoreEvent);
        baseQuickAdapter = new AtlasCollectAdapter();
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps on items whose target is null or empty do nothing.
            EpetTargetBean targetBean = baseQuickAdapter.getItem(position).getTarget();
            if(null == targetBean || targetBean.isEmpty()){
                return;
            }
            targetBean.go(getContext());
        });
        mRecyclerView.setAdapter(baseQuickAdapter);
    }



    @Override
    public void initData(View parent, Bundle savedInstanceState) {
        super.initData(parent, savedInstanceState);
        // Only the page that starts selected loads here; the other pages wait for
        // onViewPagerSelected.
        if (mChecked) {
            httpRequestData(true);
        }
    }

    /**
     * @param currentIndex 当前页面的索引
     */
    @Override
    public void onViewPagerSelected(int currentIndex) {
        super.onViewPagerSelected(currentIndex);
        // Loads only while no request has succeeded. Later selections keep whatever list is
        // already shown.
        if (!mLoadData) {
            httpRequestData(true);
        }
    }


    /**
     * The callback's contents are not read, so any target callback triggers a full refresh from
     * page 1.
     */
    public void handlerTargetCallback(TargetCallBackBean callBack) {
        httpRequestData(true);
    }


    /**
     * 接口数据请求并加载
     *
     * @param isRefresh 是否为刷新
     */
    public void httpRequestData(final boolean isRefresh) {
        // Each request asks for 30 items.
        mParams.put("page_size", "30");
        // A refresh sends page "1"; load-more sends the next page taken from the last copied
        // pagination.
        mParams.put("page", isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        // Runs when the request completes, whatever the outcome, so the spinner
                        // and the load-more lock are released even on failure.
                        loadMoreEvent.loadDataComplete();
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        mLoadData = true;
                        // The fragment's paginationBean is overwritten with the server's
                        // pagination before handledProp reads it.
                        paginationBean.copy(reponseResultBean.getPagination());
                        // Stops further load-more calls once the server reports no next page.
                        loadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        loadMoreEvent.loadDataComplete();
                        mRefreshLayout.setRefreshing(false);
                        JSONObject data = JSON.parseObject(reponseResultBean.getData());
                        // Missing or unparseable data gives a null list for parseArray.
                        JSONArray list = data == null ? null : data.getJSONArray("list");
                        handledProp(JSONHelper.parseArray(null, list,AtlasCollectBean.class), paginationBean);
                        return false;
                    }
                })
                .setRequestTag(String.format("%s_%s","member/prop/map.html",mFragmentPosition))
                .setParameters(mParams)
                .setUrl("member/prop/map.html")
                .builder()
                .httpGet();

    }

    private LoadMoreEvent loadMoreEvent;
    private final PaginationBean paginationBean = new PaginationBean();

    /**
     * 接口数据展示<br/>展示前处理数据
     */
    private void handledProp(List<AtlasCollectBean> datas, PaginationBean paginationBean) {
        // The first page replaces the grid, while later pages are appended to it.
        if (paginationBean.isFirstPage()) {
            baseQuickAdapter.replaceData(datas);
        } else {
            baseQuickAdapter.addData(datas);
        }
        // The no-data status appears only when the first page is empty. An empty later page leaves
        // the default status and the rows already shown.
        if (datas.isEmpty() && paginationBean.isFirstPage()) {
            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
        } else {
            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }
}
