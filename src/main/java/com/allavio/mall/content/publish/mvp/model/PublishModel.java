/*
 * Model half of the publish screen. Both contract calls pass every argument unchanged to the
 * inherited request helpers: initPage sends a GET and publishContent sends a POST. Results reach
 * the caller only through the HttpRequestCallBack it passes in.
 */
package com.allavio.mall.content.publish.mvp.model;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.content.publish.mvp.contract.IPublishContract;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

/**
 * ================================================
 * model层
 * ================================================
 */
public class PublishModel extends BaseModel implements IPublishContract.Model {
    @Override
    public void initPage(String page, String cookie, TreeMap<String, Object> params,
                                       LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        super.doGet(page, cookie, params, lifecycleProvider, httpRequestCallBack);
    }

    @Override
    public void publishContent(String page, String cookie, TreeMap<String, Object> params, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        // Unlike initPage, which uses doGet, submission goes through doPost with the same argument
        // order.
        super.doPost(page, cookie, params, lifecycleProvider, httpRequestCallBack);
    }
}
