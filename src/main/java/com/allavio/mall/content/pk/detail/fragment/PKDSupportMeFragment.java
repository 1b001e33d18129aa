/*
 * Shows the users who support the current user as a paged list of user rows; tapping a row expands
 * or collapses that user's PK rounds. httpRequestData calls the roundListOfUserGroup endpoint.
 * parseTemplate puts one PKDPlantTemplateUserBean per entry into the displayed list and stores
 * that user's rounds, tagged with the user's uid, in plantBeans rather than the adapter.
 * handledPlanListData replaces or appends adapter rows by page and sets the empty state.
 * onItemClick toggles a user row through setAutoCheck, then either removes that uid's round rows
 * through the adapter or inserts, directly below the row, the stored rounds that findPlanItemByUid
 * returns.
 */
package com.allavio.mall.content.pk.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlantTemplateUserBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PKDSupportMeFragment extends BasePKDChildFragment implements OnItemClickListener {

    private PKDPlanListAdapter planListAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    private final PaginationBean paginationBean = new PaginationBean();
    private CommonPageStatusView mPageStatusView;
    /**
     * Holds every round loaded since the last first page, kept apart from the adapter; it is the
     * source for expanding a user row and is cleared when a first page is parsed.
     */
    private final List<PKDPlanTemplatePlantBean> plantBeans = new ArrayList<>();

    public static PKDSupportMeFragment newInstance(ParamBean paramBean, boolean refresh) {
        PKDSupportMeFragment pkdSupportMeFragment = new PKDSupportMeFragment();
        pkdSupportMeFragment.setArguments(BasePKDChildFragment.createBundle(paramBean, refresh));
        return pkdSupportMeFragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.content_pk_detail_child_fragment_support_me_layout;
    }

    @Override
    protected void initViews(View bootom_view, Bundle bundle) {
        mPageStatusView = bootom_view.findViewById(R.id.content_pk_detail_support_me_status_view);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        RecyclerView recyclerView = bootom_view.findViewById(R.id.content_pk_detail_support_me_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mLoadMoreEvent = new LoadMoreEvent(()-> httpRequestData(false));
        recyclerView.addOnScrollListener(mLoadMoreEvent);

        planListAdapter = new PKDPlanListAdapter();
        // The fragment itself handles taps, so onItemClick sees positions in the adapter's current
        // list, which includes any expanded round rows.
        planListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(planListAdapter);
    }
    @Override
    public void httpRequestData(boolean isRefresh) {
        super.httpRequestData(isRefresh);
        if(null == this.params) {
            this.params = new TreeMap<>();
        }
        // Only the page entry changes per call; other entries in params are reused as they are.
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
                // hasNext from the copied pagination tells LoadMoreEvent whether scrolling should
                // request another page.
                mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                JSONObject jsonObject = JSON.parseObject(resultBean.getData());

                List<BaseBean> baseBeans = new ArrayList<>();
                // A missing data object passes a null array, which parseTemplate treats as zero
                // entries, giving an empty row list.
                parseTemplate(paginationBean, baseBeans, null == jsonObject ? null : jsonObject.getJSONArray("list"));
                handledPlanListData(baseBeans, paginationBean);
                return false;
            }
        }).setRequestTag("circleV3/pk.html?do=roundListOfUserGroup").setUrl("circleV3/pk.html?do=roundListOfUserGroup").setParameters(this.params).builder().httpGet();
    }

    /**
     * 处理数据
     * @param paginationBean 分页器
     * @param data 存放数据的data列表
     * @param jsonArray json的列表数据
     */
    private void parseTemplate(PaginationBean paginationBean, List<BaseBean> data, JSONArray jsonArray){
        // The pool is cleared only on the first page, so a refresh drops old rounds while later
        // pages add to it, letting users from any loaded page expand.
        if(paginationBean.isFirstPage()){
            plantBeans.clear();
        }
        int size = null == jsonArray ? 0 : jsonArray.size();
        if(size > 0){
            for(int i = 0; i < size; i++){
                JSONObject itemObject = jsonArray.getJSONObject(i);
                // Each entry produces exactly one visible row, the user row; its rounds are kept
                // out of data and appear only when that row is expanded.
                PKDPlantTemplateUserBean userBean = new PKDPlantTemplateUserBean();
                userBean.parse(itemObject.getJSONObject("user_info"));
                data.add(userBean);

                JSONArray round_list = itemObject.getJSONArray("round_list");
                int round_count = null == round_list ? 0 : round_list.size();
                if(round_count > 0){
                    for(int j = 0; j < round_count; j++){
                        PKDPlanTemplatePlantBean pkdPlanTemplatePlantBean = new PKDPlanTemplatePlantBean();
                        pkdPlanTemplatePlantBean.parse(round_list.getJSONObject(j));
                        // Copying the user's uid onto each round links it to its user, so
                        // findPlanItemByUid can match it later; every stored round also starts
                        // with check set to false.
                        pkdPlanTemplatePlantBean.setUid(userBean.getUid());
                        pkdPlanTemplatePlantBean.setCheck(false);
                        plantBeans.add(pkdPlanTemplatePlantBean);
                    }
                }
            }
        }
    }

    /**
     * 处理需要跟新的planList
     */
    private void handledPlanListData(List<BaseBean> data, PaginationBean paginationBean){
        if(paginationBean.isFirstPage()){
            planListAdapter.setNewData(data);
        }else{
            planListAdapter.addData(data);
        }
        // The empty state uses PAGE_STATUS_NO_SUPPORT and applies only to an empty first page.
        // Because data holds only user rows, a first page of users who have no rounds still counts
        // as non-empty.
        if(paginationBean.isFirstPage() && data.isEmpty()){
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_SUPPORT, "暂时还没人支持过你家宝贝噢 ~");
        }else{
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only user rows respond; taps on inserted round rows fail the instanceof check and do
        // nothing.
        BaseBean tmp = planListAdapter.getItem(position);
        if(tmp instanceof PKDPlantTemplateUserBean){
            PKDPlantTemplateUserBean userBean = (PKDPlantTemplateUserBean)tmp;
            // setAutoCheck is called on the adapter item, which is the same object as userBean, so
            // isCheck below reads the updated state; notifyItemChanged redraws just that row.
            planListAdapter.getItem(position).setAutoCheck();
            planListAdapter.notifyItemChanged(position);
            // Unchecked after the toggle means collapse, so this uid's round rows are removed.
            // Checked means expand, and the stored rounds are inserted from position + 1: a user
            // at position 3 with two rounds gets them at 4 and 5, pushing later users down.
            if(!userBean.isCheck()){
                planListAdapter.removeTemplateUserByUid(userBean.getUid());
            }else{
                List<PKDPlanTemplatePlantBean> findItems = findPlanItemByUid(userBean.getUid());
                // When the user has no stored rounds, nothing is inserted and only the row's check
                // state changes.
                if(!findItems.isEmpty()){
                    planListAdapter.addData(position + 1, findItems);
                }
            }
        }
    }

    /**
     * 寻找指定用户的对阵信息
     * @param uid 用户的id
     * @return 找到的对阵信息
     */
    private List<PKDPlanTemplatePlantBean> findPlanItemByUid(String uid){
        // A linear scan over plantBeans keeps the server's order of rounds, and returns an empty
        // list when no stored round carries this uid.
        List<PKDPlanTemplatePlantBean> data = new ArrayList<>();
        for(PKDPlanTemplatePlantBean pkdPlanTemplatePlantBean : plantBeans){
            if(pkdPlanTemplatePlantBean.getUid().equals(uid)){
                data.add(pkdPlanTemplatePlantBean);
            }
        }
        return data;
    }
}
