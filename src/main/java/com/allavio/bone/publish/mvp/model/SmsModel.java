/*
 * Implements the SMS model by passing both calls' arguments unchanged to BaseModel: the detail
 * load uses doGet and the purchase uses doPost.
 */
package com.allavio.bone.publish.mvp.model;

import com.allavio.bone.publish.mvp.contract.ISmsContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class SmsModel extends BaseModel implements ISmsContract.Model{
    @Override
    public void initSmsDetail(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doGet(url, backUrl, params, provider, callBack);
    }

    @Override
    public void smsPay(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // SmsPresenter.buySms passes a fresh map that holds only buy_id.
        doPost(url, backUrl, params, provider, callBack);
    }
}
