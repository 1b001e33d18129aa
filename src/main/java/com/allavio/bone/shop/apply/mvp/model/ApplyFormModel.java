/*
 * Routes the apply-form request and the location lookup to the inherited doGet and doPost helpers.
 * The URL, tracking tag, parameters, lifecycle and callback are passed through unchanged. Only the
 * form request chooses an HTTP verb; the location lookup always goes through doGet.
 */
package com.allavio.bone.shop.apply.mvp.model;

import android.text.TextUtils;

import com.allavio.bone.shop.apply.mvp.contract.IApplyFormContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class ApplyFormModel extends BaseModel implements IApplyFormContract.Model {
    @Override
    public void handlerApplyForm(String requestMethod, String requestUrl, String bugTrack, TreeMap<String, Object> requestParam, LifecycleProvider rxLifecycle, HttpRequestCallBack httpRequestCallBack) {
         // A null or empty method falls back to "get".
         if(TextUtils.isEmpty(requestMethod)){
             requestMethod = "get";
         }
        // The match is case-sensitive, so "GET", "post" or any other value goes to doPost.
        if("get".equals(requestMethod)){
            doGet(requestUrl, bugTrack, requestParam, rxLifecycle, httpRequestCallBack);
        }else{
            doPost(requestUrl, bugTrack, requestParam, rxLifecycle, httpRequestCallBack);
        }
    }

    @Override
    public void getLocationInfo(String requestUrl, String bugTrack, TreeMap<String, Object> requestParam, LifecycleProvider rxLifecycle, HttpRequestCallBack httpRequestCallBack) {
        doGet(requestUrl, bugTrack, requestParam, rxLifecycle, httpRequestCallBack);
    }
}
