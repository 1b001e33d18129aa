/*
 * Drives the first shop-application step. Each public method builds a request and hands it to the
 * step-one model along with the view's Rx lifecycle provider. In the callback, the JSON data is
 * parsed with fastjson and the result is passed to the view. A view must be attached when a method
 * is called, because getView() is used both to start the request and to deliver the result.
 */
package com.allavio.bone.shop.apply.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyGuideHeaderBean;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyGuideShopBean;
import com.allavio.bone.shop.apply.mvp.contract.IApplyShopStep1Contract;
import com.allavio.bone.shop.apply.mvp.model.ApplyStep1Model;
import com.allavio.bone.shop.widget.list.bean.ButtonBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 开店申请第一部分presenter
 */
public class ApplyStep1Presenter extends MvpPresenter<IApplyShopStep1Contract.View> {

    /**
     * Created once in the constructor and shared by both requests.
     */
    private ApplyStep1Model mModel;

    public ApplyStep1Presenter() {
        mModel = new ApplyStep1Model();
    }

    public void applyGuide() {
        // The guide request sends no parameters, so a null map is passed, and the URL doubles as
        // the request tag.
        TreeMap<String, Object> map = null;
        String url = "shop/apply.html?do=applyGuide";
        mModel.applyGuide(url, url, map, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {

                String data = bean.getData();
                // With empty data the view is not called at all, so it receives nothing rather
                // than empty values.
                if(false == TextUtils.isEmpty(data)){
                    JSONObject object = JSON.parseObject(data);
                    ApplyGuideHeaderBean headerBean = JSON.parseObject(object.getString("header"),ApplyGuideHeaderBean.class);
                    JSONArray list = object.getJSONArray("list");
                    ArrayList<ApplyGuideShopBean> mApplyGuideShopBeans = new ArrayList<ApplyGuideShopBean>();
                    // A missing or empty list still gives the view an empty, non-null list.
                    if(list != null && false == list.isEmpty()){
                        int len = list.size();
                        for(int i = 0;i < len;i++){
                            mApplyGuideShopBeans.add(new ApplyGuideShopBean(list.getJSONObject(i)));
                        }
                    }
                    String button = object.getString("button");
                    ButtonBean buttonBean;
                    // A missing, empty or literal "{}" button becomes null; for example
                    // {"button":{}} hands the view a null ButtonBean, and only a non-empty object
                    // is parsed.
                    if(TextUtils.isEmpty(button) || "{}".equals(button)){
                        buttonBean = null;
                    }else{
                        buttonBean = new ButtonBean(object.getJSONObject("button"));
                    }
                    getView().handleApplyGuide(headerBean,mApplyGuideShopBeans,buttonBean);
                }
                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                return super.onError(tag, bean);
            }
        });
    }

    public void applyTarget() {
        TreeMap<String, Object> map = new TreeMap<>();
        // The target request always asks for type_id 1.
        map.put("type_id",1);

        String url = "shop/apply.html?do=getApplyTarget";

        mModel.applyTarget(url, url, map, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {

                String data = bean.getData();
                // As with the guide, empty data leaves the view uncalled.
                if(false == TextUtils.isEmpty(data)) {
                    EpetTargetBean targetBean = new EpetTargetBean();
                    targetBean.parse(JSON.parseObject(data));
                    getView().handleApplyTarget(targetBean);
                }

                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                return super.onError(tag, bean);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
