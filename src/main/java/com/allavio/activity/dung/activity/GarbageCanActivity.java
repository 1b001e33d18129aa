/*
 * Shows the detail of one trash can: a header bound to the can's details, with a paged list of
 * recent pick records below it. Intent extras become query parameters, and every list request
 * reuses that map with only "page" changed. A first page (loaded on start and after a throw)
 * re-parses the header and replaces the list. Later pages, triggered by scrolling, are appended.
 * The header's throw action posts an addTrash request and then reloads from page one.
 */
package com.allavio.activity.dung.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.R;
import com.allavio.activity.dung.adapter.GarbageDetailRecordAdapter;
import com.allavio.activity.dung.bean.garbage.GarbageDetailBean;
import com.allavio.activity.dung.bean.garbage.GarbageRecordBean;
import com.allavio.activity.dung.view.GarbageHeadView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 垃圾桶详情页面
 */
public class GarbageCanActivity extends BaseMallActivity {
    /**
     * Scroll listener that asks for the next page; after each response it is told whether more
     * data exists and that loading has finished.
     */
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Pagination copied from the latest response; its hasNext, isFirstPage and getNextPage decide
     * what the next request and the list update do.
     */
    private final PaginationBean paginationBean = new PaginationBean();

    private TreeMap<String, Object> mListParam;
    /**
     * Header data parsed from a first page; it stays null until one arrives, and
     * httpPostThrowTrash does nothing while it is null.
     */
    private GarbageDetailBean detailBean;

    private GarbageHeadView garbageHeadView;
    private GarbageDetailRecordAdapter detailRecordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dung_bag_garbage_can_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        paginationBean.simulation();
        mListParam = new TreeMap<>();

        if (null != getIntent()) {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle && !bundle.isEmpty()) {
                Set<String> keySet = bundle.keySet();
                for (String key : keySet) {
                    // Each extra is read with getString, so an extra whose value is not a String
                    // goes into the parameters as null.
                    mListParam.put(key, bundle.getString(key));
                }
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.setTitle("");
        garbageHeadView = findViewById(R.id.activity_trash_detail_header);

        RecyclerView recyclerView = findViewById(R.id.activity_trash_detail_listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The load-more callback passes false, so it requests the page after the last one received
        // rather than page one.
        recyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false)));
        recyclerView.setAdapter(detailRecordAdapter = new GarbageDetailRecordAdapter(getContext()));
        initEvent();
    }

    private void initEvent() {
        // 投掷垃圾
        garbageHeadView.setOnGarbageContract(view -> httpPostThrowTrash());

        detailRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            EpetTargetBean targetBean = detailRecordAdapter.getItem(position).getTargetBean();
            // Records without a usable target are ignored on click.
            if (null != targetBean && !targetBean.isEmpty()) {
                targetBean.go(getContext());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so every return reloads page one
        // and replaces the list instead of appending to it.
        httpRequestData(true);
    }

    private void httpRequestData(boolean isNew) {
        // Overwrites "page" in the shared parameter map: "1" for a fresh load, otherwise the next
        // page reported by the last response.
        mListParam.put("page", isNew ? "1" : String.valueOf(paginationBean.getNextPage()));

        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(mListParam)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                        // Tells the load-more listener that this request has ended, so a later
                        // scroll can trigger another page.
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        // Pagination is copied first, so isFirstPage here and in handledResult
                        // both describe this response.
                        paginationBean.copy(reponseResultBean.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        JSONObject data = JSON.parseObject(reponseResultBean.getData());

                        // The header is parsed only from the first page; later pages contribute
                        // records only.
                        if (paginationBean.isFirstPage()) {
                            if (null == detailBean) {
                                detailBean = new GarbageDetailBean();
                            }
                            detailBean.parse(data);
                            garbageHeadView.bindData(detailBean);
                        }

                        List<GarbageRecordBean> dataList = new ArrayList<>();
                        JSONArray dataArr = data.getJSONArray("last_pick_list");
                        // A missing "last_pick_list" gives size 0 and an empty list. A first page
                        // then clears the adapter, and a later page adds nothing.
                        int size = (null == dataArr) ? 0 : dataArr.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                GarbageRecordBean recordBean = new GarbageRecordBean(dataArr.getJSONObject(i));
                                dataList.add(recordBean);
                            }
                        }

                        handledResult(dataList, paginationBean);
                        return false;
                    }
                })
                .setUrl("activity/dung/trash.html?do=detail")
                .setRequestTag("activity/dung/trash.html?do=detail")
                .builder()
                .httpGet();
    }

    /**
     * Chooses between replace and append using the page number of the response just received.
     */
    private void handledResult(List<GarbageRecordBean> dataList, PaginationBean paginationBean) {
        if (paginationBean.isFirstPage()) {
            detailRecordAdapter.replaceData(dataList);
        } else {
            detailRecordAdapter.addData(dataList);
        }
    }

    private void httpPostThrowTrash() {
        // 投放垃圾
        if (null == detailBean || !detailBean.isCanAddTrash()) {
            return;
        }

        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String uri, ReponseResultBean result) {
                        // After a successful throw, reloads from page one so the header and list
                        // both reflect the change.
                        httpRequestData(true);
                        return false;
                    }
                })
                .setUrl("activity/dung/trash.html?do=addTrash")
                .setRequestTag("activity/dung/trash.html?do=addTrash")
                .builder()
                .httpPost();
    }
}
