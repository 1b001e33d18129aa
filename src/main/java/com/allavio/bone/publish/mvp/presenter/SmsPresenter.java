/*
 * Loads and buys SMS credits: parseInitParams copies the intent extras into initParams,
 * getSmsDetail sends them to fetch the current detail, and buySms submits a purchase by id. Both
 * requests dismiss the view's loading indicator in onComplete, but only buySms shows it in
 * onStart.
 */
package com.allavio.bone.publish.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.publish.mvp.bean.SmsDetailBean;
import com.allavio.bone.publish.mvp.contract.ISmsContract;
import com.allavio.bone.publish.mvp.model.SmsModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.Set;
import java.util.TreeMap;

public class SmsPresenter extends MvpPresenter<ISmsContract.View> {
    private final SmsModel mModel = new SmsModel();
    /**
     * Filled by parseInitParams and sent only with the detail request, so it has to be filled
     * before getSmsDetail runs.
     */
    private final TreeMap<String, Object> initParams = new TreeMap<>();

    @Override
    public void destroy() {

    }

    public void getSmsDetail() {
        mModel.initSmsDetail("member/extend/smsNum.html", "member/extend/smsNum.html",
                initParams, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                        final String jsonData = responseResultBean.getData();
                        // For empty or "{}" data the view gets no initSmsDetailResult call at all.
                        if (!TextUtils.isEmpty(jsonData) && !"{}".equals(jsonData)) {
                            JSONObject jsonObject = JSON.parseObject(jsonData);
                            SmsDetailBean bean = new SmsDetailBean(jsonObject);
                            getView().initSmsDetailResult(bean);
                        }
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * Builds a fresh map holding only buy_id; initParams is not sent with this request.
     */
    public void buySms(String buy_id) {
        TreeMap<String, Object> remap = new TreeMap<>();
        remap.put("buy_id", buy_id);
        mModel.smsPay("member/extend/smsNum.html?do=buy", "member/extend/smsNum.html?do=buy",
                remap, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                        final String jsonData = responseResultBean.getData();
                        // As in the detail request, empty or "{}" data skips the buyResult call.
                        if (!TextUtils.isEmpty(jsonData) && !"{}".equals(jsonData)) {
                            JSONObject jsonObject = JSON.parseObject(jsonData);
                            getView().buyResult(jsonObject.getString("sms_num"));
                        }
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * Unlike PublishPresenter.initParam, this stores null extras as well, and a key that repeats
     * across calls is overwritten.
     */
    public void parseInitParams(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        Set<String> keys = bundle.keySet();
        if (keys == null || keys.isEmpty()) {
            return;
        }
        for (String key : keys) {
            Object value = bundle.get(key);
            initParams.put(key, value);
        }
    }
}
