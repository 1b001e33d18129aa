/*
 * Shows paged notification reminders in a RecyclerView with pull-to-refresh and load-more. Intent
 * extras become request parameters next to a page size of 15. The first onResume loads page 1, a
 * swipe reloads page 1, and scrolling near the end asks for the next page while pagination reports
 * more. Each response updates pagination, the title and the shared dataList, then shows either an
 * empty status or an adapter change. The completion callback re-enables preloading and stops the
 * refresh spinner.
 */
package com.allavio.bone.remind;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.chat.R;
import com.allavio.bone.remind.adapter.RemindListAdapter;
import com.allavio.bone.remind.bean.RemindItemBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 包名：com.allavio.bone.remind
 * 描述：消息通知的列表Activity
 **/
public class RemindListActivity extends BaseMallActivity implements LoadMoreEvent.OnPreLoadMoreListener {

    private TreeMap<String, Object> mRequestParam;
    private LoadMoreEvent mLoadMoreEvent;
    private PaginationBean paginationBean;
    private SwipeRefreshLayout mRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.chat_remind_list_activity_layout;
    }



    private RemindListAdapter listAdapter;
    private List<RemindItemBean> dataList = new ArrayList<>();
    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        mRequestParam = new TreeMap<>();
        // Set before the extras are copied, so an extra named page_size replaces this 15.
        mRequestParam.put("page_size", "15");
        paginationBean = new PaginationBean().simulation();

        if(getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            if(bundle != null && !bundle.isEmpty()){
                for (String key : bundle.keySet()) {
                    // Each extra is read as a String; an extra of another type is stored as null.
                    mRequestParam.put(key, bundle.getString(key));
                }
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRefreshLayout = findViewById(R.id.chat_remind_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.chat_color_theme);
        // Pull-to-refresh always restarts from page 1.
        mRefreshLayout.setOnRefreshListener(() -> httpRequestData(true));

        RecyclerView mRecyclerView = findViewById(R.id.chat_remind_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
        // The adapter holds the same dataList instance, so every clear or add to it must be
        // followed by an adapter notify call.
        mRecyclerView.setAdapter(listAdapter = new RemindListAdapter(dataList));

    }

    @Override
    public boolean isEnableDefaultView() {
        return true;
    }

    private int mOnResumeCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume triggers a load; coming back to the activity later keeps the
        // current list without reloading.
        if(mOnResumeCount == 0){
            httpRequestData(true);
        }
        mOnResumeCount++;
    }

    @Override
    public void loadMoreData() {
        // No request is made once the last response reported no next page.
        if (mLoadMoreEvent.isHasMoreData()) {
            httpRequestData(false);
        }
    }

    /**
     * Only called when dataList is empty. On the first page it shows the no-message status with
     * the text; otherwise it falls back to the default status.
     */
    public void handledEmptyStatus(final String message){
        mLoadMoreEvent.setCanPreLoadMore(true);
        if(paginationBean.isFirstPage()){
            super.setPageStatus(IPageStatusView.PAGE_STATUS_NO_MESSAGE, message);
        }else{
            super.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    private void handledDataList(int oldSize, int newSize){
        super.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mLoadMoreEvent.setCanPreLoadMore(true);
        // The full list is redrawn for the first page, when the list was empty, or when nothing
        // was added. Otherwise only the new rows are inserted: oldSize 15 and newSize 30 insert 15
        // rows starting at position 15.
        if(paginationBean.isFirstPage() || oldSize == 0 || oldSize == newSize){
            listAdapter.notifyDataSetChanged();
        }else{
            listAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
        }
    }

    public void httpRequestComplete(){
        mLoadMoreEvent.setCanPreLoadMore(true);
        mRefreshLayout.setRefreshing(false);
    }

    private void httpRequestData(boolean refresh){
        int page = 1;
        if(!refresh){
            // Next page follows the last copied page, so a current page of 2 requests page 3.
            page = paginationBean.getCurrent() + 1;
        }
        mRequestParam.put("page", String.valueOf(page));
        // A refresh empties the list and redraws it before the request is sent, so the list is
        // blank while page 1 loads.
        if(refresh){
            dataList.clear();
            listAdapter.notifyDataSetChanged();
        }
        new HttpRequest.Builder(super.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onComplete(String jsonString) {
                        super.onComplete(jsonString);
                        httpRequestComplete();
                    }

                    @Override
                    public boolean onSuccess(final String jsonString, final ReponseResultBean result) {
                        paginationBean.copy(result.getPagination());
                        // The load-more flag follows the server's hasNext, which gates
                        // loadMoreData.
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        final JSONObject jsonObject = JSON.parseObject(result.getData());
                        final String newsTitle = jsonObject.getString("title");
                        // A missing or blank title falls back to the fixed default text.
                        RemindListActivity.super.setTitle(TextUtils.isEmpty(newsTitle) ? "消息通知" : newsTitle);
                        // Size is captured before appending, so handledDataList can compute the
                        // inserted range.
                        final int oldSize = dataList.size();
                        final JSONArray jsonArray = jsonObject.getJSONArray("items");
                        // A missing items array is treated as zero new entries.
                        final int arraySize = jsonArray == null ? 0 : jsonArray.size();
                        if(arraySize > 0){
                            RemindItemBean itemBean;
                            for (int index = 0; index < arraySize; index++) {
                                itemBean = new RemindItemBean();
                                itemBean.parse(jsonArray.getJSONObject(index));
                                dataList.add(itemBean);
                            }
                        }
                        final int newSize = dataList.size();
                        // Empty only if no item has arrived on any page since the last refresh,
                        // which happens only on the first page.
                        if(dataList.isEmpty()){
                            handledEmptyStatus("没有新的通知！");
                        }else{
                            handledDataList(oldSize, newSize);
                        }
                        return false;
                    }
                })
                .setParameters(mRequestParam)
                .setUrl("member/notify/main.html?do=remindList")
                .builder()
                .httpGet();
    }
}
