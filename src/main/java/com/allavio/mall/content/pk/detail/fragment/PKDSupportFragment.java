/*
 * Shows the user's support summary and a paged list of the rounds they supported, loaded from the
 * voteRoundOfUser endpoint. onCreate turns the arguments from newInstance into a sorted parameter
 * map. The first page loads in onActivityCreated, or, when deferred, the first time the hosting
 * pager selects this page. Each response updates pagination and the load-more listener, refreshes
 * the header on page 1, and then replaces or extends the list. Claiming the reward posts the same
 * parameters to receiveReward and then reloads from page 1.
 */
package com.allavio.mall.content.pk.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.adapter.PKDPlanListAdapter;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlanTemplatePlantBean;
import com.allavio.mall.content.pk.detail.bean.plan.PKDSupportBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PKDSupportFragment extends BaseMallFragment {


    private CommonPageStatusView pageStatusView;
    /**
     * Defaults to true, so a fragment created without a ParamBean, and therefore without
     * arguments, still loads at once.
     */
    private boolean rightNowLoadData = true;
    /**
     * Shared by both requests; httpRequestData writes the page key into it, so the reward request
     * also carries whichever page was last requested.
     */
    private TreeMap<String,Object> params;

    private EpetImageView warnIconView;
    private EpetTextView scoreView;
    private EpetTextView buttonView;
    private TextView statusTitle;
    private RecyclerView recyclerView;
    private PKDPlanListAdapter planListAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Reused across responses; each success copies the server pagination into it, and the next
     * page number comes from it.
     */
    private final PaginationBean paginationBean = new PaginationBean();

    @Override
    public int getLayoutId() {
        return R.layout.content_pk_detail_support_fragment_layout;
    }

    public static PKDSupportFragment newInstance(ParamBean paramBean, boolean rightNowLoadData) {
        PKDSupportFragment fragment = new PKDSupportFragment();
        // A null ParamBean leaves the fragment without arguments, so onCreate keeps the defaults
        // and params stays null until the first request creates an empty map.
        if (null != paramBean){
            final Bundle bundle = new Bundle();
            bundle.putString("param", paramBean.toString());
            bundle.putBoolean("load_data", rightNowLoadData);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()){
            final String jsonString = getArguments().getString("param");
            rightNowLoadData = getArguments().getBoolean("load_data", true);
            params = new ParamBean(JSON.parseObject(jsonString)).getParam();
        }
    }

    @Override
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These views and mLoadMoreEvent must exist before any request completes, since the
        // response callbacks write to them.
        warnIconView = view.findViewById(R.id.content_pk_detail_support_title);
        scoreView = view.findViewById(R.id.content_pk_detail_support_score);
        buttonView = view.findViewById(R.id.content_pk_detail_support_button);
        buttonView.setOnClickListener(this::onClickButton);
        pageStatusView = view.findViewById(R.id.content_pk_detail_support_status_view);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        pageStatusView.setBackgroundColor(Color.WHITE);
        statusTitle = view.findViewById(R.id.content_pk_detail_support_status_title);

        recyclerView = view.findViewById(R.id.content_pk_detail_support_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each load-more trigger requests the following page rather than restarting at page 1.
        mLoadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false));
        recyclerView.addOnScrollListener(mLoadMoreEvent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(rightNowLoadData){
            httpRequestData(true);
        }
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        // A null adapter means no response has been shown yet, which covers fragments created with
        // rightNowLoadData false; later selections do not reload.
        if(null == planListAdapter){
            httpRequestData(true);
        }
    }

    /**
     * 处理头部的信息
     */
    private void handledHeader(@NonNull final PKDSupportBean data){
        warnIconView.setImageBean(data.getAlertTip());
        scoreView.setText(data.getScore());
        // The claim button is enabled only while isHasReward is true for the latest first page.
        buttonView.setEnabled(data.isHasReward());
    }

    /**
     * 处理战报列表的信息
     */
    private void handledListData(@NonNull final List<BaseBean> dataList, PaginationBean paginationBean){
        // Page 1 always gets a new adapter, so a refresh after claiming a reward replaces the list
        // instead of appending to it.
        if (null == planListAdapter || paginationBean.isFirstPage()){
            planListAdapter = new PKDPlanListAdapter();
            planListAdapter.setNewData(dataList);
            recyclerView.setAdapter(planListAdapter);
        }else {
            planListAdapter.addData(dataList);
        }
        //无数据，需要显示无数据的窗体
        if (dataList.isEmpty() && paginationBean.isFirstPage()){
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
            pageStatusView.setPageIcon(ContextCompat.getDrawable(getContext(), R.drawable.common_icon_page_status_no_support));
            pageStatusView.setPageTitle("暂时没有支持过的宝贝~");
            statusTitle.setText(" ");
        }else {
            statusTitle.setText("我支持过的宝贝：");
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }


    private void httpRequestData(final boolean showLoading){
        if (null == params){
            params = new TreeMap<>();
        }
        // showLoading only chooses the page here: true restarts at page 1, false asks
        // paginationBean for the next page number.
        params.put("page", showLoading ? "1" : String.valueOf(paginationBean.getNextPage()));
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        // Tells LoadMoreEvent the request finished so it may trigger the next
                        // page.
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean entry) {
                        //初始化分页数据
                        paginationBean.copy(entry.getPagination());
                        // Copied before anything else so that isFirstPage and hasNext below
                        // reflect this response.
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        final JSONObject object = JSON.parseObject(entry.getData());
                        // The header is parsed and applied only for the first page; later pages
                        // only extend the list.
                        if (paginationBean.isFirstPage()){
                            final PKDSupportBean supportBean = new PKDSupportBean();
                            supportBean.parse(object);
                            handledHeader(supportBean);
                        }
                        // A missing body or round_list yields an empty list, which on page 1
                        // triggers the no-data state.
                        final JSONArray dataPlanList = null == object ? null : object.getJSONArray("round_list");
                        final int dataPlanSize = null == dataPlanList ? 0 : dataPlanList.size();
                        List<BaseBean> pkPlanList = new ArrayList<>();
                        if (dataPlanSize > 0){
                            for (int index = 0 ; index < dataPlanSize ; index++){
                                final PKDPlanTemplatePlantBean planItemBean = new PKDPlanTemplatePlantBean();
                                planItemBean.parse(dataPlanList.getJSONObject(index));
                                pkPlanList.add(planItemBean);
                            }
                        }
                        //处理数据
                        handledListData(pkPlanList, paginationBean);
                        return false;
                    }
                })
                .setRequestTag("circleV3/pk.html?do=voteRoundOfUser")
                .setUrl("circleV3/pk.html?do=voteRoundOfUser")
                .setParameters(params)
                .builder()
                .httpGet();
    }

    /**
     * 点击了按钮
     */
    private void onClickButton(View view) {
        // Posts the same params map, including its current page key; showLoading and
        // dismissLoading bracket the request.
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){

                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean entry) {
                        // Reloads from page 1 so the header score and button state reflect the
                        // claim.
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
