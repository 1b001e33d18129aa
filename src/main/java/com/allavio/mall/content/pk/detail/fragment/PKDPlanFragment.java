/*
 * Shows a paged, linear list of PK rounds grouped under title rows, with the upcoming round's info
 * at the top of the first page. httpRequestData sets the page parameter and calls the roundList
 * endpoint. In onSuccess it copies the pagination, builds a mixed BaseBean list and passes it to
 * handledPlanListData, which replaces the adapter data on the first page and appends otherwise.
 * parseTemplate inserts a PKDPlantTemplateTitleBean each time group_id changes, comparing against
 * mLastGroupId. That field persists across pages, so a group split over two pages gets a single
 * title; a refresh resets it to empty.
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
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlanTemplateNextBean;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlanTemplatePlantBean;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlantTemplateTitleBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PKDPlanFragment extends BasePKDChildFragment {
    private PKDPlanListAdapter planListAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Shared pagination state: getPage reads it before each request, and onSuccess overwrites it
     * with the server's values, so isFirstPage reflects the page just received.
     */
    private final PaginationBean paginationBean = new PaginationBean();
    private CommonPageStatusView mPageStatusView;
    /**
     * 上一个已解析的分组Id
     */
    private String mLastGroupId;
    public static PKDPlanFragment newInstance(ParamBean paramBean, boolean refresh) {
        PKDPlanFragment pkdPlanFragment = new PKDPlanFragment();
        pkdPlanFragment.setArguments(BasePKDChildFragment.createBundle(paramBean, refresh));
        return pkdPlanFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_pk_detail_child_fragment_plan_layout;
    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        mPageStatusView = view.findViewById(R.id.content_pk_detail_plant_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        RecyclerView recyclerView = view.findViewById(R.id.content_pk_detail_fragment_plan);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Scrolling near the end requests the next page with isRefresh false, so mLastGroupId is
        // kept and group titles continue across the page boundary.
        mLoadMoreEvent = new LoadMoreEvent(()-> httpRequestData(false));
        recyclerView.addOnScrollListener(mLoadMoreEvent);

        planListAdapter = new PKDPlanListAdapter();
        recyclerView.setAdapter(planListAdapter);
    }

    /**
     * 处理加载到的planList
     */
    private void handledPlanListData(List<BaseBean> data, PaginationBean paginationBean){
        // The first page replaces all rows, including any previous next-round header; later pages
        // only append plan and title rows.
        if(paginationBean.isFirstPage()){
            planListAdapter.setNewData(data);
        }else{
            planListAdapter.addData(data);
        }

        /*
         * 当第一页，并且没有加载到数据时，展现空页面
         */
        if(paginationBean.isFirstPage() && data.isEmpty()){
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_PK, "即将生成新的对阵 ~");
        }else{
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }
    @Override
    public void httpRequestData(boolean isRefresh) {
        super.httpRequestData(isRefresh);

        // Resetting on refresh makes the first item of the new first page differ from
        // mLastGroupId, so it gets a title row; without the reset, a refreshed list whose first
        // group matched the last group seen would start without a title.
        if(isRefresh){
            mLastGroupId = "";
        }

        if(null == this.params) {
            this.params = new TreeMap<>();
        }
        // The page entry is overwritten on every call, while any other entries already in params
        // are sent again unchanged.
        this.params.put("page", this.getPage(this.paginationBean, isRefresh));
        new HttpRequest.Builder(this.getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                mLoadMoreEvent.loadDataComplete();
            }
            @Override
            public boolean onSuccess(String result, ReponseResultBean resultBean) {
                paginationBean.copy(resultBean.getPagination());
                // hasNext from the copied pagination tells LoadMoreEvent whether further scrolls
                // should load more.
                mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                JSONObject jsonObject = JSON.parseObject(resultBean.getData());
                // A missing data object becomes an empty JSONObject, so the lookups below return
                // null instead of failing and the list simply yields no rows.
                if(null == jsonObject){
                    jsonObject = new JSONObject();
                }
                List<BaseBean> datas = new ArrayList<>();
                /*
                 * 解析下一轮对战信息
                 */
                if(paginationBean.isFirstPage()){
                    // Only the first page gets the next-round header, and only when
                    // next_group_info is a non-empty object; this keeps it as the first row and
                    // stops it repeating when later pages append.
                    JSONObject next_group_info = jsonObject.getJSONObject("next_group_info");
                    if(null != next_group_info && !next_group_info.isEmpty()){
                        PKDPlanTemplateNextBean pkdPlanTemplateNextBean = new PKDPlanTemplateNextBean();
                        pkdPlanTemplateNextBean.parse(next_group_info);
                        datas.add(pkdPlanTemplateNextBean);
                    }
                }

                // Rows from list are added after the optional header, so the header stays at index
                // 0 of the first page.
                parseTemplate(datas, jsonObject.getJSONArray("list"));

                handledPlanListData(datas, paginationBean);
                return false;
            }
        }).setRequestTag("circleV3/pk.html?do=roundList").setUrl("circleV3/pk.html?do=roundList").setParameters(this.params).builder().httpGet();
    }

    /**
     * 把每一个模板分割
     * @param data 存放列表的位置
     * @param jsonArray 解析jsonArray
     */
    private void parseTemplate(List<BaseBean> data, JSONArray jsonArray){
        // A null or absent array is treated as zero items, leaving data unchanged.
        int size = null == jsonArray ? 0 : jsonArray.size();
        if(size > 0){
            String group_id;
            for(int i = 0; i < size; i++){
                JSONObject itemObject = jsonArray.getJSONObject(i);
                group_id = itemObject.getString("group_id");
                // A title row is added only when the group changes. For example, items with group
                // ids A, A, B give title A, plan, plan, title B, plan; if the next page starts
                // with B, no new title is added before its first plan.
                if(!mLastGroupId.equals(group_id)){
                    mLastGroupId = group_id;
                    PKDPlantTemplateTitleBean titleBean = new PKDPlantTemplateTitleBean();
                    titleBean.parse(itemObject.getJSONObject("group_info"));
                    data.add(titleBean);
                }
                // Every item yields its own plan row, whether or not a title was added before it.
                PKDPlanTemplatePlantBean pkdPlanTemplatePlantBean = new PKDPlanTemplatePlantBean();
                pkdPlanTemplatePlantBean.parse(itemObject);
                data.add(pkdPlanTemplatePlantBean);
            }
        }
    }
}
