/*
 * Shows the judged ranking list of a PK as a paged RecyclerView. initViews wires a
 * RankTemplateAdapter and a LoadMoreEvent scroll listener that requests further pages;
 * httpRequestData sends a GET to judgeList with the shared params and a page number. Each
 * response's pagination is copied into paginationBean, which sets both the next page number and
 * whether rows replace or extend the adapter. The empty message appears only when the first page
 * has no rows.
 */
package com.allavio.mall.content.pk.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.rank.RankJSONHelper;
import com.allavio.mall.common.android.rank.adapter.RankTemplateAdapter;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@SuppressWarnings("unused")
public class PKDGood10Fragment extends BasePKDChildFragment {
    /** 加载页状态承载 */
    private CommonPageStatusView mPageStatusView;
    /** 列表 */
    private RankTemplateAdapter rankTemplateAdapter;
    /** 加载更多 */
    private LoadMoreEvent mLoadMoreEvent;
    /** 分页信息 */
    private final PaginationBean paginationBean = new PaginationBean();

    /**
     * Arguments go through createBundle so the base onCreate can rebuild params and the load flag.
     */
    public static PKDGood10Fragment newInstance(ParamBean paramBean, boolean rightNowLoadData){
        final PKDGood10Fragment pkdGood10Fragment = new PKDGood10Fragment();
        pkdGood10Fragment.setArguments(createBundle(paramBean, rightNowLoadData));
        return pkdGood10Fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_pk_detail_child_fragment_good_10_layout;
    }

    @Override
    protected void initViews(View baseView, Bundle savedInstanceState) {
        mPageStatusView = baseView.findViewById(R.id.content_pk_detail_good_10_status_view);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        final RecyclerView recyclerView = baseView.findViewById(R.id.content_pk_detail_good_10_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener's callback calls httpRequestData(false), so load-more asks for the next
        // page instead of page 1.
        recyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false)));
        recyclerView.setAdapter(rankTemplateAdapter = new RankTemplateAdapter());
    }

    @Override
    public void httpRequestData(boolean isRefresh) {
        // super runs first so hasLoadData is set before the request goes out.
        super.httpRequestData(isRefresh);
        if(params == null){
            params = new TreeMap<>();
        }
        // page is overwritten in the shared params map on every call; any other entries come from
        // the ParamBean.
        params.put("page", getPage(paginationBean, isRefresh));
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onComplete(String response) {
                        super.onComplete(response);
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String requestJson, ReponseResultBean result) {
                        // 解析分页信息
                        paginationBean.copy(result.getPagination());
                        // hasNext from the just-copied pagination tells the listener whether more
                        // pages exist.
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        // Missing data parses to null, in which case an empty list is passed on
                        // and a first page shows the empty message.
                        final JSONObject resultObject = JSON.parseObject(result.getData());
                        // 处理数据
                        handledData(paginationBean, resultObject == null ? new ArrayList<BaseRTBean>()
                                : RankJSONHelper.parseRankTemplate(resultObject.getJSONArray("list")));
                        return false;
                    }
                })
                .setRequestTag("circleV3/pk.html?do=judgeList")
                .setUrl("circleV3/pk.html?do=judgeList")
                .setParameters(params)
                .builder()
                .httpGet();
    }

    private void handledData(PaginationBean paginationBean, List<BaseRTBean> data){
        // The empty message needs both a first page and no rows; an empty later page keeps the
        // default status.
        if(paginationBean.isFirstPage() && data.isEmpty()){
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_SUPPORT, "暂时还没有评选出结果噢 ~");
        }else {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
        // A first page replaces the adapter contents, so a refresh discards earlier rows; later
        // pages are appended.
        if(paginationBean.isFirstPage()){
            rankTemplateAdapter.setNewData(data);
        }else {
            rankTemplateAdapter.addData(data);
        }
    }
}
