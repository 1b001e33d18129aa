package com.allavio.bone.message.mvp.model;

import com.allavio.bone.message.mvp.contract.IMessageSystemContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

/**
 * 描述：系统消息通信Model
 */
public class MessageSystemModel extends BaseModel implements IMessageSystemContract.MessageModel {
    public MessageSystemModel() {
        super();
    }

    /**
     * Forwards to doGet, the cache key as its tag and httpUrl as its URL. The caller supplies the
     * URL, cache key, parameters and lifecycle.
     */
    @Override
    public void getSystemMessageList(final String httpUrl, final String cacheKey, final TreeMap<String, Object> httpParams, final LifecycleProvider rxLifecycle, final HttpRequestCallBack httpRequestCallBack) {
        this.doGet(cacheKey, httpUrl, httpParams, rxLifecycle, httpRequestCallBack);
    }

    /**
     * Also forwards to doGet, the cache key as its tag and httpUrl as its URL.
     */
    @Override
    public void delSystemMessage(final String httpUrl, final String cacheKey, final TreeMap<String, Object> httpParams, final LifecycleProvider rxLifecycle, final HttpRequestCallBack httpRequestCallBack) {
        this.doGet(cacheKey, httpUrl, httpParams, rxLifecycle, httpRequestCallBack);
    }
}
