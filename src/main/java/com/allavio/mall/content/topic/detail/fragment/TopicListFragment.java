/*
 * Shows a paged list of topics for one topic id, used as the third tab of the topic detail pager.
 * Loading is lazy: nothing is requested until onViewPagerSelected first runs. After that,
 * pull-to-refresh reloads page 1 and scrolling fetches the next page. Each response updates one
 * shared pagination bean, which decides whether results replace or extend the adapter and whether
 * more pages remain.
 */
package com.allavio.mall.content.topic.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.topic.detail.adapter.TopicListAdapter;
import com.allavio.mall.content.topic.detail.bean.TopicItemBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TopicListFragment extends BaseMallFragment {


    private RecyclerView mRecyclerView;
    private TopicListAdapter topicListAdapter;
    private CommonPageStatusView mPageStatusView;
    private SwipeRefreshLayout mRefreshLayout;
    private LoadMoreEvent mLoadMoreEvent;

    /**
     * Request parameters: topic_id is set once in onCreate and page is overwritten on every
     * request, so these are the only two keys sent.
     */
    private final TreeMap<String, Object> params = new TreeMap<>();
    /**
     * Guards the one-time initial load on the first selection of this page.
     */
    private boolean firstLoadData = false;
    /**
     * Holds the pagination of the latest successful response; its getNextPage value feeds
     * load-more requests.
     */
    private final PaginationBean paginationBean = new PaginationBean();

    public static TopicListFragment newInstance(String topicId) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle data = new Bundle();
        data.putString("topicId", topicId);
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.content_topic_list_fragment_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments no topic_id is put, and requests carry only the page.
            params.put("topic_id", getArguments().getString("topicId"));
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mPageStatusView = view.findViewById(R.id.content_topic_list_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRefreshLayout = view.findViewById(R.id.content_topic_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.content_theme);
        mRefreshLayout.setOnRefreshListener(() -> httpRequestData(true));
        mLoadMoreEvent = new LoadMoreEvent(() -> {
            // The scroll callback fetches only while the last response reported a next page.
            if (mLoadMoreEvent.isHasMoreData()) {
                httpRequestData(false);
            }
        });
        mRecyclerView = view.findViewById(R.id.content_topic_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        if (!firstLoadData) {
            firstLoadData = true;
            httpRequestData(true);
        }
    }

    private void handledListData(List<TopicItemBean> listData, PaginationBean pagination) {
        // A missing adapter or a first-page result builds a new adapter, so a refresh drops the
        // earlier pages. Later pages are appended to the current adapter.
        if (topicListAdapter == null || pagination.isFirstPage()) {
            topicListAdapter = new TopicListAdapter(getContext(), listData);
            mRecyclerView.setAdapter(topicListAdapter);
        } else {
            topicListAdapter.addData(listData);
        }
        // 4: empty page, 0: normal content
        if (listData.isEmpty() && pagination.isFirstPage()) {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
        } else {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }


    public void httpRequestData(boolean isFirstData) {
        int nextPage;
        // Refresh and first load always ask for page 1; load-more asks for getNextPage of the
        // stored pagination.
        if (isFirstData) {
            nextPage = 1;
        } else {
            nextPage = paginationBean.getNextPage();
        }
        params.put("page", String.valueOf(nextPage));
        new HttpRequest.Builder(this.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        // Runs after a success or a failure, resetting the load-more event and
                        // stopping the refresh spinner.
                        mLoadMoreEvent.loadDataComplete();
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean reponseResultBean) {
                        // Pagination is copied before the list is handled because handledListData
                        // reads isFirstPage from this same bean.
                        paginationBean.copy(reponseResultBean.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        List<TopicItemBean> listData = new ArrayList<>();

                        JSONObject dataObject = JSON.parseObject(reponseResultBean.getData());
                        // A null data object or a missing list yields an empty list; on page 1
                        // that shows the no-data status.
                        JSONArray listArray = dataObject == null ? null : dataObject.getJSONArray("list");

                        int length = listArray == null ? 0 : listArray.size();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                listData.add(new TopicItemBean(listArray.getJSONObject(i)));
                            }
                        }
                        handledListData(listData, paginationBean);
                        return false;
                    }
                })
                .setRequestTag("circleV3/topic.html?do=alikeList")
                .setUrl("circleV3/topic.html?do=alikeList")
                .setParameters(params)
                .builder().httpGet();
    }
}
