/*
 * Implements the reminder-phone model by passing its arguments unchanged to BaseModel, reading the
 * setting with doGet and writing it with doPost.
 */
package com.allavio.bone.publish.mvp.model;

import com.allavio.bone.publish.mvp.contract.ITipPhoneContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class TipPhoneModel extends BaseModel implements ITipPhoneContract.Model {
    @Override
    public void getPhone(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doGet(url, backUrl, params, provider, callBack);
    }

    @Override
    public void setPhone(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // TipPhonePresenter sends key, value and type here, with the key and type taken from the
        // bean that getPhone loaded.
        doPost(url, backUrl, params, provider, callBack);
    }
}
