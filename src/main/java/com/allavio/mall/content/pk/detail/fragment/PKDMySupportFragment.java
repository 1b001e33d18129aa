/*
 * Lists the PK rounds returned by voteRoundOfUser, under a summary header, as a paged
 * RecyclerView. initViews builds a PKDPlanListAdapter with a PKDMySupportHeader as its header and
 * a LoadMoreEvent for further pages. httpRequestData sends a GET with the shared params and a page
 * number, turns round_list into PKDPlanTemplatePlantBean rows and, for the first page only, parses
 * the same top-level object into a PKDSupportBean for the header. onClickButton posts to
 * receiveReward with the same params and reloads page 1 when that succeeds.
 */
package com.allavio.mall.content.pk.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.adapter.PKDPlanListAdapter;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlanTemplatePlantBean;
import com.allavio.mall.content.pk.detail.bean.plan.PKDSupportBean;
import com.allavio.mall.content.pk.detail.view.PKDMySupportHeader;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@SuppressWarnings("all")
public class PKDMySupportFragment extends BasePKDChildFragment {
    /** 分页及空数据提示 */
    private CommonPageStatusView pageStatusView;
    /** 列表数据适配器 */
    private PKDPlanListAdapter planListAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    private PKDMySupportHeader supportHeader;
    /**
     * Holds the pagination of the last response; getPage reads its next page, and both handlers
     * read isFirstPage from it.
     */
    private final PaginationBean paginationBean = new PaginationBean();

    @Override
    public int getLayoutId() {
        return R.layout.content_pk_detail_child_fragment_my_support_layout;
    }

    public static PKDMySupportFragment newInstance(ParamBean paramBean, boolean rightNowLoadData){
        final PKDMySupportFragment pkdMySupportFragment = new PKDMySupportFragment();
        pkdMySupportFragment.setArguments(createBundle(paramBean, rightNowLoadData));
        return pkdMySupportFragment;
    }

    @Override
    protected void initViews(View baseView, Bundle savedInstanceState) {
        pageStatusView = baseView.findViewById(R.id.content_pk_detail_support_status_view);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mLoadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false));
        // 设置列表适配器
        planListAdapter = new PKDPlanListAdapter();
        // 头部
        supportHeader = new PKDMySupportHeader(getContext());
        planListAdapter.addHeaderView(supportHeader);
        final RecyclerView recyclerView = baseView.findViewById(R.id.content_pk_detail_support_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        recyclerView.setAdapter(planListAdapter);
    }

    @Override
    public void httpRequestData(boolean isRefresh) {
        // Calling super marks hasLoadData before the request starts, whether or not it later
        // succeeds.
        super.httpRequestData(isRefresh);
        if(params == null){
            params = new TreeMap<>();
        }
        // A refresh sends page 1; load-more sends the next page from the last response.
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
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        final JSONObject resultObject = JSON.parseObject(result.getData());
                        // 解析列表信息
                        final JSONArray listArray = resultObject == null?null:resultObject.getJSONArray("round_list");
                        final List<BaseBean> listData = new ArrayList<>();
                        final int listSize = listArray == null ? 0 : listArray.size();
                        if(listSize > 0){
                            for (int index = 0; index < listSize; index++) {
                                // Each row gets its own bean, so every round keeps its own players
                                // and avatar list.
                                final PKDPlanTemplatePlantBean planTemplatePlantBean = new PKDPlanTemplatePlantBean();
                                planTemplatePlantBean.parse(listArray.getJSONObject(index));
                                listData.add(planTemplatePlantBean);
                            }
                        }
                        // 处理列表信息
                        handledListData(listData, paginationBean);
                        // Rows go to the adapter first; the header is updated only for the first
                        // page, so loading more never changes it.
                        if(paginationBean.isFirstPage()){
                            // 解析头部数据
                            final PKDSupportBean supportBean = new PKDSupportBean();
                            // parse returns at once when resultObject is null, leaving the header
                            // a bean with no button, tip or score and a false reward flag.
                            supportBean.parse(resultObject);
                            // The second argument is true when this first page had at least one
                            // round.
                            supportHeader.handledHeader(supportBean, !listData.isEmpty());
                        }

                        return false;
                    }
                })
                .setRequestTag("circleV3/pk.html?do=voteRoundOfUser")
                .setUrl("circleV3/pk.html?do=voteRoundOfUser")
                .setParameters(params)
                .builder()
                .httpGet();
    }

    private void handledListData(List<BaseBean> listData, PaginationBean paginationBean){
        // A first page replaces all rows; a later page appends them.
        if(paginationBean.isFirstPage()){
            planListAdapter.setNewData(listData);
        }else {
            planListAdapter.addData(listData);
        }
        // The empty message shows only when the first page has no rounds; an empty later page
        // keeps the default status.
        if(listData.isEmpty() && paginationBean.isFirstPage()){
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_SUPPORT, "您还没有支持过任何宝贝呢~");
        }else {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    /**
     * Posts to receiveReward with the same params map, which still holds the page last requested.
     * A loading view is shown between onStart and onComplete, and success reloads from page 1 so
     * that both list and header are rebuilt.
     */
    private void onClickButton(View view){
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String urlTag) {
                        super.onStart(urlTag);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String response) {
                        super.onComplete(response);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestJson, ReponseResultBean result) {
                        // 刷新列表
                        httpRequestData(true);
                        return false;
                    }
                })
                .setRequestTag("circleV3/pk.html?do=receiveReward")
                .setUrl("circleV3/pk.html?do=receiveReward")
                .setParameters(params)
                .builder()
                .httpPost();
    }
}
