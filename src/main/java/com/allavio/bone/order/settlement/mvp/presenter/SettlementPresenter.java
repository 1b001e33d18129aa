/*
 * Requests one order's settlement details and turns the JSON reply into the bean list that the
 * activity shows. getSettlementDetail fills the shared parameter map and sends it through
 * SettlementModel. In the callback, parseHeader adds exactly one header bean, then
 * parseOtherItemArray appends one bean per entry of "lists". Every outcome, including empty data
 * and errors, ends in handlerSettlementDetail with true; the empty and error cases pass a null
 * list. The adapter's type constants are stamped on each bean here, and they decide how each row
 * renders.
 */
package com.allavio.bone.order.settlement.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.settlement.adapter.SettlementAdapter;
import com.allavio.bone.order.settlement.bean.SettlementDetailItemBean;
import com.allavio.bone.order.settlement.bean.SettlementForTheBean;
import com.allavio.bone.order.settlement.bean.SettlementLabelValueBean;
import com.allavio.bone.order.settlement.bean.SettlementPriceBean;
import com.allavio.bone.order.settlement.bean.SettlementTitleDetailListBean;
import com.allavio.bone.order.settlement.mvp.contract.ISettlementContract;
import com.allavio.bone.order.settlement.mvp.model.SettlementModel;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 结算逻辑控制器
 */
public class SettlementPresenter extends MvpPresenter<ISettlementContract.View> {

    private SettlementModel mSettlementModel = new SettlementModel();
    /**
     * Reused across calls; each request overwrites the same two keys, state and oid.
     */
    private TreeMap<String, Object> mParam = new TreeMap<>();

    @Override
    public void destroy() {

    }

    /**
     * 获取结算详情数据
     * @param oid 订单编号
     */
    public void getSettlementDetail(String oid){
        // state is sent as 1 on every request, regardless of the header state later parsed from
        // the reply.
        mParam.put("state", 1);
        mParam.put("oid", oid);
        String url = "order/settlement.html?do=getDetail";
        String tag = "order/settlement.html?do=getDetail";

        // getView() is dereferenced when the request is issued and again inside each callback, so
        // a view must be attached at both times.
        mSettlementModel.settlementDetail(url, tag, mParam, getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean resultBean) {
                String data = resultBean.getData();
                // Null or empty data skips parsing but still reports to the view, with a null
                // list.
                if(TextUtils.isEmpty(data)) {
                    getView().handlerSettlementDetail(null, true);
                } else {
                    ArrayList<BaseBean> outputs = new ArrayList<>();
                    // The expected shape is an object with a "header" object and an optional
                    // "lists" array; header must be present, because parseHeader reads from it
                    // directly.
                    JSONObject root = JSON.parseObject(data);
                    parseHeader(root.getJSONObject("header"), outputs);
                    parseOtherItemArray(root.getJSONArray("lists"), outputs);
                    getView().handlerSettlementDetail(outputs, true);
                }
                return false;
            }

            @Override
            public boolean onError(String requestUrl, ReponseResultBean resultBean) {
                // The view is updated before the default error handling runs, and that default's
                // result is returned unchanged.
                getView().handlerSettlementDetail(null, true);
                return super.onError(requestUrl, resultBean);
            }
        });
    }

    /**
     * 设置头部包括已结算和待结算
     * @param data 数据
     * @param outputs 输出
     */
    private void parseHeader(JSONObject data, ArrayList<BaseBean> outputs){
        /** 1 表示已结算 */
        int state = data.getIntValue("state");
        // Any state other than 1, including a missing field read as 0, produces the pending
        // header.
        if (state == 1) {
            /** 是已结算 */
            SettlementPriceBean bean = new SettlementPriceBean();
            // For a settled order, the header's title field holds the amount that is shown as the
            // price.
            bean.setPrice(data.getString("title"));
            bean.setViewType(SettlementAdapter.SETTLEMENT_ITEM_TYPE_PRICE);
            outputs.add(bean);
        } else {
            /** 待结算 */
            String forTheTime = data.getString("subtitle");
            SettlementForTheBean bean = new SettlementForTheBean();
            // The pending title is fixed text; only the subtitle comes from the response.
            bean.setTitle("待结算");
            bean.setSubtitle(forTheTime);
            bean.setViewType(SettlementAdapter.SETTLEMENT_ITEM_TYPE_FOR_THE);
            outputs.add(bean);
        }
    }

    /**
     * 设置其他数据
     * @param data 数据
     * @param outputs 输出
     */
    private void parseOtherItemArray(JSONArray data, ArrayList<BaseBean> outputs){
        // With no list entries, the method returns before the divider step, so the header stays
        // the only bean.
        if(data == null || data.isEmpty()){
            return;
        }

        for(int index = 0, size = data.size(); index < size; index ++){
            JSONObject item = data.getJSONObject(index);
            JSONArray detailList = item.getJSONArray("detail_list");
            // An entry without a non-empty detail_list becomes one label/value row. Otherwise its
            // left_title heads a block built from every object in detail_list.
            if(detailList == null || detailList.isEmpty()) {
                /** 单label - value */
                SettlementLabelValueBean bean = new SettlementLabelValueBean();
                bean.setLeftTitle(item.getString("left_title"));
                bean.setRightTitle(item.getString("right_title"));
                bean.setViewType(SettlementAdapter.SETTLEMENT_ITEM_TYPE_LABEL_VALUE);
                outputs.add(bean);

            }else{
                /** 有小列表的 */
                SettlementTitleDetailListBean bean = new SettlementTitleDetailListBean();
                bean.setTitle(item.getString("left_title"));
                int size1 = detailList.size();
                ArrayList<SettlementDetailItemBean> items = new ArrayList<>();
                for (int index1 = 0; index1 < size1; index1 ++) {
                    items.add(new SettlementDetailItemBean(detailList.getJSONObject(index1)));
                }
                bean.setItems(items);
                bean.setViewType(SettlementAdapter.SETTLEMENT_ITEM_TYPE_TITLE_LIST_LABEL_VALUE);
                outputs.add(bean);
            }
        }

        /** 最后一个 label-value 需要去掉线 */
        BaseBean baseBean = outputs.get(outputs.size() - 1);
        // Example: lists [{A,B}, {C with two details}] gives the header, a label/value row A→B,
        // then block C with two items; the last bean is a block, so nothing changes. With the
        // entries reversed, the A→B row is last and loses its divider. outputs cannot be empty
        // here, because parseHeader added one bean in either branch.
        if (baseBean instanceof SettlementLabelValueBean) {
            ((SettlementLabelValueBean)baseBean).setShowLine(false);
        }
    }
}
