/*
 * Shows a paged list of PK news items in a two-column staggered grid. initViews wires up the
 * status view, the grid and a LoadMoreEvent whose trigger calls httpRequestData(false).
 * httpRequestData puts the page number from getPage into the shared params map and issues a GET to
 * the articleList endpoint. On success, the server's pagination is copied into paginationBean and
 * each entry of data.list is parsed into a PKDNewsItemBean. handledData then replaces or appends
 * the adapter contents, based on whether that copied pagination reports the first page. initViews
 * must run before any request completes, because the callbacks use mLoadMoreEvent, the adapter and
 * mPageStatusView.
 */
package com.allavio.mall.content.pk.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.adapter.PKDNewsListAdapter;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.pk.detail.bean.news.PKDNewsItemBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PKDNewsFragment extends BasePKDChildFragment {

    private PKDNewsListAdapter pkdNewsListAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * One pagination state is reused across requests: getPage reads it to choose the next page,
     * and onSuccess overwrites it with the server's pagination, so its isFirstPage decides between
     * replacing and appending.
     */
    private final PaginationBean paginationBean = new PaginationBean();
    private CommonPageStatusView mPageStatusView;

    public static PKDNewsFragment newInstance(ParamBean paramBean, boolean refresh) {
        PKDNewsFragment pkdNewsFragment = new PKDNewsFragment();
        pkdNewsFragment.setArguments(BasePKDChildFragment.createBundle(paramBean, refresh));

        return pkdNewsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_pk_detail_child_fragment_circle_layout;
    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        mPageStatusView = view.findViewById(R.id.content_pk_detail_news_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the layout manager move items between the two
        // columns to close gaps left by items of differing heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        RecyclerView recyclerView = view.findViewById(R.id.content_pk_detail_news_list);
        recyclerView.setLayoutManager(layoutManager);

        mLoadMoreEvent = new LoadMoreEvent(()-> httpRequestData(false));
        // The preload count is set to zero here, whereas the plan and support-me fragments keep
        // LoadMoreEvent's default.
        mLoadMoreEvent.setPreLoadItemCount(0);
        recyclerView.addOnScrollListener(mLoadMoreEvent);

        pkdNewsListAdapter = new PKDNewsListAdapter(getContext());
        recyclerView.setAdapter(pkdNewsListAdapter);
    }

    /**
     * 处理加载到的数据
     * @param paginationBean 分页器
     * @param data 数据
     */
    private void handledData(PaginationBean paginationBean, List<PKDNewsItemBean> data){
        // The empty state shows only when the first page itself comes back empty; an empty later
        // page keeps the existing list and shows the default status.
        if(paginationBean.isFirstPage() && data.isEmpty()){
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_PK, "作品正在评分中 ~");
        }else{
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }

        // The first page replaces the whole list, so a refresh drops old items; later pages append
        // to it.
        if(paginationBean.isFirstPage()){
            pkdNewsListAdapter.setNewData(data);
        }else{
            pkdNewsListAdapter.addData(data);
        }
    }
    @Override
    public void httpRequestData(boolean isRefresh) {
        super.httpRequestData(isRefresh);
        // params is created lazily as a TreeMap, which keeps its keys sorted; only the page entry
        // is overwritten on each call, so any other entries carry over between requests.
        if(null == this.params) {
            this.params = new TreeMap<>();
        }
        this.params.put("page", this.getPage(this.paginationBean, isRefresh));
        new HttpRequest.Builder(this.getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                // Tells LoadMoreEvent the load has finished, so a later scroll can trigger the
                // next page.
                mLoadMoreEvent.loadDataComplete();
            }
            @Override
            public boolean onSuccess(String result, ReponseResultBean resultBean) {
                paginationBean.copy(resultBean.getPagination());
                // hasNext from the copied pagination stops further scroll-triggered loads once the
                // last page has arrived.
                mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());

                List<PKDNewsItemBean> data = new ArrayList<>();
                JSONObject jsonObject = JSON.parseObject(resultBean.getData());

                // A null data object or a missing list gives a size of 0, so handledData still
                // runs with an empty list and can show the empty state.
                JSONArray arrays = null == jsonObject ? null : jsonObject.getJSONArray("list");
                int size = null == arrays ? 0 : arrays.size();
                if(size > 0){
                    for(int i = 0; i < size; i++){
                        PKDNewsItemBean pkdNewsItemBean = new PKDNewsItemBean();
                        pkdNewsItemBean.parse(arrays.getJSONObject(i));
                        data.add(pkdNewsItemBean);
                    }
                }
                handledData(paginationBean, data);
                return false;
            }
        }).setRequestTag("circleV3/pk.html?do=articleList").setUrl("circleV3/pk.html?do=articleList").setParameters(this.params).builder().httpGet();
    }
}
