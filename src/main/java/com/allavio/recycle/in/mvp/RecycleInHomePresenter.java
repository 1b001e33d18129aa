/*
 * Loads the recycle home page with one GET request and passes the parsed response to the view in a
 * fixed order: the header summary first, then the exchange list, the recycle list and the raw tab
 * array. One RIHHomeBean is kept for the presenter's life and handed to the view again after every
 * successful response. If the response data parses to null, the view gets nothing. Each list
 * handler turns a missing array into an empty list, so the view always gets a list.
 */
package com.allavio.recycle.in.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.recycle.in.bean.home.RIHExchangeBean;
import com.allavio.recycle.in.bean.home.RIHHomeBean;
import com.allavio.recycle.in.bean.home.RIHRecycleBean;
import com.allavio.recycle.in.mvp.contract.IRecycleInHomeContract;

import java.util.ArrayList;
import java.util.List;

public class RecycleInHomePresenter extends BaseEpetPresenter<IRecycleInHomeContract> {
    /**
     * One instance is reused across requests and refilled by parse on each successful load.
     */
    private final RIHHomeBean rihHomeBean = new RIHHomeBean();
    public void httpRequestData(){
        doGet("member/prop/recycle.html", "member/prop/recycle.html",
                null, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean response) {
                        final JSONObject jsonObject = JSON.parseObject(response.getData());
                        // An unparsable response returns early, so whatever the view showed from
                        // an earlier load stays as it was.
                        if(jsonObject==null){
                            return false;
                        }
                        //处理自己的信息
                        rihHomeBean.parse(jsonObject);
                        getView().handledHeaderTop(rihHomeBean);

                        //处理兑换商品的数据
                        handledExchangeArray(jsonObject.getJSONArray("exchange_list"));

                        //处理回收品牌的信息
                        handledRecycleArray(jsonObject.getJSONArray("can_recycle_list"));

                        //处理TAB
                        handledTabArray(jsonObject.getJSONArray("tab_list"));
                        return false;
                    }
                });
    }

    private void handledExchangeArray(JSONArray mProductData) {
        // A missing "exchange_list" counts as length 0, so the view still receives a non-null
        // empty list.
        final int length = mProductData == null ? 0 : mProductData.size();
        final List<RIHExchangeBean> productData = new ArrayList<>();
        if(length > 0) {
            for (int index = 0; index < length; index++) {
                //生成实体
                RIHExchangeBean productBean = new RIHExchangeBean(mProductData.getJSONObject(index));
                productData.add(productBean);
            }
        }
        getView().handledExchange(productData);
    }

    private void handledRecycleArray(JSONArray arrayData) {
        // Same null-to-empty rule as the exchange list, applied to "can_recycle_list".
        final int length = arrayData == null ? 0 : arrayData.size();
        final List<RIHRecycleBean> data = new ArrayList<>();
        if(length > 0) {
            for (int index = 0; index < length; index++) {
                //生成实体
                RIHRecycleBean brandBean = new RIHRecycleBean(arrayData.getJSONObject(index));
                data.add(brandBean);
            }
        }
        getView().handledRecycle(data);
    }

    /**
     * Tabs are passed through unparsed, and may be null, unlike the two lists which are turned
     * into beans.
     */
    private void handledTabArray(JSONArray data) {
        getView().handledTabArray(data);
    }

    @Override
    public void destroy() {

    }
}
