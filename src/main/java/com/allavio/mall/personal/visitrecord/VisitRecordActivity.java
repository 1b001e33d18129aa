/*
 * Screen listing a user's visitors, loaded page by page through GET requests to the visit list
 * endpoint. onBeforeCreate resolves the uid and fills the shared parameters map. initViews wires
 * pull-to-refresh and a load-more scroll listener, and the first onResume sends the first-page
 * request. Each successful response is flattened into beanList as a date header followed by that
 * date's visit records. The adapter renders that same list instance, and paginationBean carries
 * the current page between requests so that load-more can ask for the next one.
 */
package com.allavio.mall.personal.visitrecord;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.visitrecord.adapter.VisitRecordAdapter;
import com.allavio.mall.personal.visitrecord.bean.VisitDateBean;
import com.allavio.mall.personal.visitrecord.bean.VisitRecordBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @Title 浏览记录首页
 */
public class VisitRecordActivity extends BaseMallActivity {
    /**
     * Shared by reference with the adapter, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<BaseBean> beanList = new ArrayList<>();
    private VisitRecordAdapter visitRecordAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    private SwipeRefreshLayout mRefreshLayout;
    private PaginationBean paginationBean;
    /**
     * Reused by every request; after setup, only "page" is rewritten.
     */
    private TreeMap<String, Object> parameters = new TreeMap<>();
    /**
     * Keeps onResume from loading more than once per activity instance, so returning to the screen
     * does not reload the list.
     */
    private boolean mLoadData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_visit_record_activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        mLoadData = false;
        // Gives load-more a pagination object to read before the first response is copied into it.
        paginationBean = new PaginationBean().simulation();
        String uid = getIntent().getStringExtra("uid");
        // An explicit uid extra takes priority; without one, the logged-in account's uid is used.
        if (TextUtils.isEmpty(uid)) {
            uid = AccountServiceImpl.getInstance().getUid();
        }
        // With no uid from either source, the login screen opens and this screen closes before any
        // request parameters are set.
        if (TextUtils.isEmpty(uid)) {
            EpetRouter.goLogin(getContext());
            finish();
            return;
        }
        parameters.put("uid", uid);
        parameters.put("page", "1");
        parameters.put("pageSize", "15");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRefreshLayout = findViewById(R.id.personal_visit_record_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.personal_color_theme);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        EpetRecyclerView mRecycler = findViewById(R.id.personal_visit_record_recycler_view);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(() -> {
                    // The next page is requested only while the last response reported more pages.
                    if (null != mLoadMoreEvent && mLoadMoreEvent.isHasMoreData()) {
                        httpRequestData(false);
                    }
                }
        ));
        mRecycler.setAdapter(visitRecordAdapter = new VisitRecordAdapter(beanList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the request, so a quick pause and resume cannot start a second
        // first-page load.
        if (!mLoadData) {
            mLoadData = true;
            httpRequestData(true);
        }
    }

    public void onRefresh() {
        httpRequestData(true);
    }

    /**
     * 处理网络数据完成之后的状态等信息
     */
    private void handledRequestSucceed(int listSize, PaginationBean pagination) {
        this.mLoadMoreEvent.setCanPreLoadMore(true);
        this.mRefreshLayout.setRefreshing(false);
        visitRecordAdapter.notifyDataSetChanged();
        // listSize is the size of the whole accumulated list, so the empty message appears only
        // when nothing at all has been loaded.
        if (listSize == 0) {
            setPageStatus(IPageStatusView.PAGE_STATUS_NO_MESSAGE, "暂无来访记录");
        } else {
            setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    private void handledRequestComplete() {
        this.mLoadMoreEvent.setCanPreLoadMore(true);
        this.mRefreshLayout.setRefreshing(false);
    }

    /**
     * 请求网络数据
     */
    private void httpRequestData(boolean isFirstPage) {
        // A refresh always asks for page 1. Load-more asks for the page after the last one
        // received: if page 2 was loaded, getCurrent is 2 and page 3 is requested.
        int page = isFirstPage ? 1 : paginationBean.getCurrent() + 1;
        parameters.put("page", String.valueOf(page));
        new HttpRequest.Builder(this)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String code, ReponseResultBean resultBean) {
                        // The pagination is copied first so that hasNext here and isFirstPage in
                        // parseArray both reflect this response.
                        paginationBean.copy(resultBean.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        mLoadMoreEvent.setCanPreLoadMore(true);
                        JSONArray recordList = JSON.parseArray(resultBean.getData());
                        // A missing or empty data array adds nothing to the list, but on a
                        // refresh it empties the list.
                        int listSize = recordList == null ? 0 : recordList.size();
                        if (listSize > 0) {
                            parseArray(recordList, listSize, paginationBean);
                        } else if (isFirstPage) {
                            beanList.clear();
                        }
                        handledRequestSucceed(beanList.size(), paginationBean);
                        return false;
                    }

                    @Override
                    public void onComplete(String info) {
                        super.onComplete(info);
                        // Resets the preload flag and the refresh spinner when the request
                        // finishes, separately from the success path.
                        handledRequestComplete();
                    }
                })
                .setRequestTag("circleV3/visit.html?do=list")
                .setParameters(parameters)
                .setUrl("circleV3/visit.html?do=list")
                .builder()
                .httpGet();
    }

    /**
     * 解析列表数据
     */
    private void parseArray(JSONArray recordList, int listSize, PaginationBean pagination) {
        // A first-page response replaces the list; any later page is appended to it.
        if (pagination.isFirstPage()) {
            beanList.clear();
        }
        for (int i = 0; i < listSize; i++) {
            JSONObject object = recordList.getJSONObject(i);
            // Each group adds one date header and then its records. For example, two dates holding
            // 3 and 0 records add 1 + 3 + 1 = 5 items.
            beanList.add(new VisitDateBean(object.getString("date")));
            JSONArray itemDate = object.getJSONArray("list");
            // A date whose "list" is missing or empty still adds its header.
            int itemSize = itemDate == null ? 0 : itemDate.size();
            if (itemSize > 0) {
                for (int it = 0; it < itemSize; it++) {
                    VisitRecordBean visitRecordBean = new VisitRecordBean();
                    visitRecordBean.parse(itemDate.getJSONObject(it));
                    beanList.add(visitRecordBean);
                }
            }
        }
    }

    @Override
    public boolean isEnableDefaultView() {
        return true;
    }


}
