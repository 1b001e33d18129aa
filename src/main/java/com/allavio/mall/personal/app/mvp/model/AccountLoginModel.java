/*
 * Implements the login model by passing every request unchanged to the inherited doPost as a POST.
 * The three methods have identical bodies. The endpoint and parameters chosen by the caller alone
 * decide whether the request logs in, sends a code or logs in by code.
 */
package com.allavio.mall.personal.app.mvp.model;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.personal.app.mvp.contract.IAccountLoginContract;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class AccountLoginModel extends BaseModel implements IAccountLoginContract.Model {
    @Override
    public void accountLogin(String url, TreeMap<String, Object> map, LifecycleProvider rxLifecycle, HttpRequestCallBack callback) {
        doPost(url,map,rxLifecycle,callback);
    }

    @Override
    public void sendMessage(String url, TreeMap<String, Object> map, LifecycleProvider rxLifecycle, HttpRequestCallBack callback) {
        doPost(url,map,rxLifecycle,callback);
    }

    @Override
    public void codeLogin(String url, TreeMap<String, Object> map, LifecycleProvider rxLifecycle, HttpRequestCallBack callback) {
        doPost(url,map,rxLifecycle,callback);
    }
}
