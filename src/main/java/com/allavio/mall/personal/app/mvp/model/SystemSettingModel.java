/*
 * Wraps the base model's GET and POST helpers for settings requests: fetching the list and logging
 * out use GET, and updating an item uses POST. Each method passes its arguments through unchanged.
 */
package com.allavio.mall.personal.app.mvp.model;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class SystemSettingModel extends BaseModel {
    public void getSettingList(String tag, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // The tag also fills the API-name slot, so the settings list is requested under its tag.
        doGet(tag, tag, params, provider, callBack);
    }

    public void updateSettingItem(String tag, final String apiName, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doPost(tag, apiName, params, provider, callBack);
    }

    public void logout(String tag, final String apiName, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doGet(tag, apiName, params, provider, callBack);
    }

}
