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
     * Forwards unchanged to doGet. The caller supplies the URL, cache key, parameters and
     * lifecycle.
     */
    @Override
    public void getSystemMessageList(final String httpUrl, final String cacheKey, final TreeMap<String, Object> httpParams, final LifecycleProvider rxLifecycle, final HttpRequestCallBack httpRequestCallBack) {
        this.doGet(httpUrl, cacheKey, httpParams, rxLifecycle, httpRequestCallBack);
    }

    /**
     * Also forwards straight to doGet with the caller's arguments.
     */
    @Override
    public void delSystemMessage(final String httpUrl, final String cacheKey, final TreeMap<String, Object> httpParams, final LifecycleProvider rxLifecycle, final HttpRequestCallBack httpRequestCallBack) {
        this.doGet(httpUrl, cacheKey, httpParams, rxLifecycle, httpRequestCallBack);
    }
}
