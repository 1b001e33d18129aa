/*
 * Shows one user's trash detail screen: a picture, a tip text, a goods grid and a paged list of
 * recent pick records, all filled from the `activity/dung/trash.html?do=detail` response.
 * `onStart` reloads page 1 each time the screen becomes visible. Scrolling the record list
 * triggers `LoadMoreEvent`, which calls `loadMoreData` to fetch the next page while the pagination
 * says more exist. Each successful response first updates `paginationBean`, then `handledResult`
 * either replaces or appends `itemBeanList` and rebinds the views. The record adapter and the
 * click listener both read that same list.
 */
package com.allavio.activity.dung.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.R;
import com.allavio.activity.dung.adapter.DungBagDetailRecordAdapter;
import com.allavio.activity.dung.bean.garbage.DungBagGarbageCanItemBean;
import com.allavio.activity.dung.bean.garbage.DungGarbageDetailBean;
import com.allavio.activity.dung.view.DungBagGarbageCanGoodsItemView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLGridRecyclerView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DungBagGarbageCanActivity extends BaseMallActivity implements LoadMoreEvent.OnPreLoadMoreListener, OnGlobalSecondListener {

    public final String FIRST_SHOW_DIALOG_KEY = "badge_detail_dialog_first";

    private EpetImageView trashPicView;
    private MixTextView timeTextView;
    private RecyclerView recyclerView;

    private ZLGridRecyclerView goodsRecyclerView;

    private LoadMoreEvent mLoadMoreEvent;

    private DungBagDetailRecordAdapter detailRecordAdapter;

    private String leftText = "距《全民捡便便》活动结束:";

    /**
     * Backing list for the record adapter; cleared on page 1 and appended on later pages, so click
     * positions index straight into it.
     */
    private final List<DungBagGarbageCanItemBean> itemBeanList = new ArrayList<>();

    private long leftTimeSecond = 0;

    /**
     * Updated from every response before `handledResult` runs, so `isFirstPage` and `hasNext`
     * reflect the page just received.
     */
    private final PaginationBean paginationBean = new PaginationBean();

    private final DungGarbageDetailBean detailBean = new DungGarbageDetailBean();

    /**
     * Request parameters reused for every call: `uid` is set once from the intent here, and `page`
     * is overwritten on each request.
     */
    private TreeMap<String, Object> mListParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dung_bag_garbage_can_layout;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Called before any request is made; `loadMoreData` consults this object before the first
        // response arrives.
        paginationBean.simulation();

        mListParam = new TreeMap<>();
        mListParam.put("uid", getIntent().getStringExtra("uid"));
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("");
        trashPicView = findViewById(R.id.activity_trash_detail_trashPicView);
        timeTextView = findViewById(R.id.activity_trash_detail_TextView);
        recyclerView = findViewById(R.id.activity_trash_detail_listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        goodsRecyclerView = findViewById(R.id.goodsRecyclerView);
        // Registers the goods item view before `handledResult` passes the goods data to
        // `initData`.
        goodsRecyclerView.addItemType(new DungBagGarbageCanGoodsItemView(getContext()));


        initEvent();
    }

    private void initEvent() {
        addOnRightButtonListener();
        // The activity itself is the pre-load listener, so scroll events on the record list end up
        // in `loadMoreData`.
        mLoadMoreEvent = new LoadMoreEvent(this);
        recyclerView.addOnScrollListener(mLoadMoreEvent);
    }

    /**
     * Opens the record's target only when it exists and is not empty; records without a target
     * ignore taps.
     */
    private final BaseRecyclerAdapter.OnItemClickListener onItemClickListener = (view, position) -> {
        EpetTargetBean targetBean = itemBeanList.get(position).getTargetBean();
        if(targetBean != null && !targetBean.isEmpty()){
            targetBean.go(getContext());
        }
    };

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every `onStart`, so coming back to this screen refetches from page 1 and
        // replaces the list.
        httpRequestData(true);
    }

    @Override
    public void loadMoreData() {
        // Skips the request on the last page. For example, with current page 3 of 3, nothing is
        // fetched.
        if(paginationBean.hasNext()){
            httpRequestData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void globalSecondChanged() {

    }

    /**
     * 请求列表数据
     */
    private void httpRequestData(boolean isRefresh){
        // A refresh always asks for page 1; otherwise the next page after the last one received.
        // For example, current 2 gives "3".
        final int page = isRefresh ? 1 : (paginationBean.getCurrent() + 1);
        mListParam.put("page", page+"");
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(mListParam)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        // Runs after success and after failure, so the load-more listener is
                        // released even when a request fails.
                        mLoadMoreEvent.loadDataComplete();
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean data) {
                        // Must come before `handledResult`, which branches on `isFirstPage` of the
                        // page just copied.
                        paginationBean.copy(data.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        handledResult(JSON.parseObject(data.getData()));
                        return false;
                    }
                })
                .setUrl("activity/dung/trash.html?do=detail")
                .setRequestTag("activity/dung/trash.html?do=detail")
                .builder()
                .httpGet();
    }

    private void handledResult(JSONObject object) {
        detailBean.parse(object);
        leftText = object.getString("left_text");

        trashPicView.setImageUrl(detailBean.getTrashPic());
        // Page 1 starts a new list, so a refresh does not duplicate records already shown.
        if(paginationBean.isFirstPage()){
            itemBeanList.clear();
        }
        JSONArray jsonArray = object.getJSONArray("last_pick_list");
        // A missing `last_pick_list` counts as zero records: nothing is appended, but the views
        // are still rebound.
        final int size = jsonArray == null ? 0 : jsonArray.size();
        if(size > 0){
            for(int i = 0; i < size; i++){
                itemBeanList.add(new DungBagGarbageCanItemBean(jsonArray.getJSONObject(i)));
            }
        }
        // Page 1 gets a new adapter. Later pages reuse it and notify, keeping the scroll position.
        // For example, page 1 with 10 records gives 10 rows; page 2 with 10 more notifies with 20.
        if(paginationBean.isFirstPage() || detailRecordAdapter == null){
            detailRecordAdapter = new DungBagDetailRecordAdapter(getContext(), itemBeanList);
            detailRecordAdapter.setOnItemClickListener(onItemClickListener);
            recyclerView.setAdapter(detailRecordAdapter);
        }else {
            detailRecordAdapter.setData(itemBeanList);
            detailRecordAdapter.setOnItemClickListener(onItemClickListener);
            detailRecordAdapter.notifyDataSetChanged();
        }

        timeTextView.setText(detailBean.getTipContent());

        goodsRecyclerView.initData(detailBean.getImageBeanList());

    }

}
