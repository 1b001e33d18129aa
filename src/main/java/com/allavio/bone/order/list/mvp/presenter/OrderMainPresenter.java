/*
 * Fetches the settings for the order list screen, namely type tabs, a title, a right-side button
 * and option entries, and hands them to the view as one OrderListMainBean. Request parameters
 * collect in mParam from the intent's extras and a type JSONObject, and must be added before
 * getOptions, which sends whatever the map holds; a later key overwrites an earlier one. The view
 * shows loading when the request starts and dismisses it on completion, and empty data or an error
 * gives handlerOptions a null bean.
 */
package com.allavio.bone.order.list.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.list.bean.OrderListMainBean;
import com.allavio.bone.order.list.bean.OrderListOptionBean;
import com.allavio.bone.order.list.bean.OrderListRightButtonBean;
import com.allavio.bone.order.list.bean.OrderListTitleTypeBean;
import com.allavio.bone.order.list.mvp.contract.IOrderMainContract;
import com.allavio.bone.order.list.mvp.model.OrderMainModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

public class OrderMainPresenter extends MvpPresenter<IOrderMainContract.View> {
    private OrderMainModel mOrderListModel = new OrderMainModel();
    private TreeMap<String,Object> mParam = new TreeMap<>();

    @Override
    public void destroy() {

    }


    /**
     * 解析数据
     * @param intent 意图
     */
    public void parseIntentParam(Intent intent){
        // Every extra is copied as its raw object; an intent without extras adds nothing.
        final Bundle bundle = intent.getExtras();
        if(null == bundle){
            return;
        }
        final Set<String> stringSet = bundle.keySet();
        for (String key : stringSet) {
            mParam.put(key,bundle.get(key));
        }
    }

    /**
     * 解析数据
     * @param jsonObject 类型参数
     */
    public void parseTypeParam(JSONObject jsonObject){
        if(null == jsonObject || jsonObject.isEmpty()){
            return;
        }
        // Whichever of the two parse methods runs later wins for a key they share.
        for(String key : jsonObject.keySet()){
            mParam.put(key,jsonObject.get(key));
        }
    }

    /**
     * 获取订单列表页的选项数据
     */
    public void getOptions(){
        // Uses the map as filled so far; the same string serves as both API group and API name.
        mOrderListModel.getOptions(
                "order/list.html?do=getOptions",
                "order/list.html?do=getOptions",
                mParam,getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public void onStart(String message) {
                        super.onStart(message);
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String message, ReponseResultBean resultBean) {
                        final String data = resultBean.getData();
                        if(!TextUtils.isEmpty(data)){
                            final JSONObject dataJSONObject = JSON.parseObject(data);
                            final OrderListMainBean temp = new OrderListMainBean();
                            temp.setTypeBeans(getTypeBeans(dataJSONObject));
                            // The title is read only when no type tabs came back: a missing or
                            // empty "item_type_list" fills it from "title", while two tabs leave
                            // it unset.
                            if(temp.getTypeBeans().isEmpty()){
                                temp.setTitle(dataJSONObject.getString("title"));
                            }
                            // Always set, built from the "right_img" object whatever parse makes
                            // of it.
                            temp.setRightButtonBean(getRightButton(dataJSONObject));
                            temp.setOptionBeans(getOptionBeans(dataJSONObject));
                            getView().handlerOptions(temp);
                            return false;
                        }
                        getView().handlerOptions(null);
                        return false;
                    }

                    @Override
                    public boolean onError(String message, ReponseResultBean resultBean) {
                        // Errors reach the view as a null bean, the same as empty data.
                        getView().handlerOptions(null);
                        return super.onError(message, resultBean);
                    }

                    @Override
                    public void onComplete(String message) {
                        super.onComplete(message);
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * 获取订单类型标题
     */
    private ArrayList<OrderListTitleTypeBean> getTypeBeans(final JSONObject jsonObject){
        // Never returns null: a missing or empty "item_type_list" gives an empty list, which
        // getOptions relies on when it calls isEmpty. Tabs keep the server's order.
        final JSONArray array =jsonObject.getJSONArray("item_type_list");
        final ArrayList<OrderListTitleTypeBean> typeBeans = new ArrayList<>();
        if(null != array && array.size() > 0){
            final int typeSize = array.size();
            for(int typeIndex =0; typeIndex < typeSize; typeIndex++){
                typeBeans.add(new OrderListTitleTypeBean(array.getJSONObject(typeIndex)));
            }
        }
        return typeBeans;
    }

    /**
     * 获取订单页面的需要显示的右侧按钮
     */
    private OrderListRightButtonBean getRightButton(final JSONObject jsonObject){
        OrderListRightButtonBean temp = new OrderListRightButtonBean();
        temp.parse(jsonObject.getJSONObject("right_img"));
        return temp;
    }

    /**
     * 获取订单列表的操作选项
     * @param jsonObject 被操作的数据
     * @return 操作数组
     */
    private  ArrayList<OrderListOptionBean> getOptionBeans(final JSONObject jsonObject){
        // Like getTypeBeans, returns an empty list rather than null when "options" is missing or
        // empty, and keeps the array's order.
        final JSONArray array = jsonObject.getJSONArray("options");
        final ArrayList<OrderListOptionBean> optionBeans = new ArrayList<>();
        if(null == array || array.isEmpty()){
            return optionBeans;
        }
        final int optionSize = array.size();
        for(int optionIndex = 0; optionIndex < optionSize; optionIndex++){
            optionBeans.add(new OrderListOptionBean(array.getJSONObject(optionIndex)));
        }
        return optionBeans;
    }


}
