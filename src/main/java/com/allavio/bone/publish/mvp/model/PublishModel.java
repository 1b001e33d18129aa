/*
 * Implements the publish model by passing each call's arguments unchanged to BaseModel: page
 * initialisation and topic matching go through doGet, and publishing goes through doPost.
 */
package com.allavio.bone.publish.mvp.model;

import com.allavio.bone.publish.mvp.contract.IPublishContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class PublishModel extends BaseModel implements IPublishContract.Model {
    @Override
    public void initPage(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doGet(url, backUrl, params, provider, callBack);
    }

    @Override
    public void publishContent(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // Publishing is the only call here routed through doPost; PublishPresenter hands over its
        // live submit map, not a copy.
        doPost(url, backUrl, params, provider, callBack);
    }

    @Override
    public void matchTopic(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doGet(url, backUrl, params, provider, callBack);
    }
}
