/*
 * Carries out the interaction-message model contract by forwarding each call unchanged to
 * BaseModel.doGet. The list request and the delete request therefore both go out as GET, with the
 * same key, URL, parameters, lifecycle and callback. No state is kept between calls.
 */
package com.allavio.bone.message.mvp.model;

import com.allavio.bone.message.mvp.contract.IMessageInteractionContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class MessageInteractionModel extends BaseModel implements IMessageInteractionContract.MessageModel {

    @Override
    public void getInteractionMessageList(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        this.doGet(key, url, parameters, lifecycleProvider, httpRequestCallBack);
    }

    @Override
    public void delInteractionMessage(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        // Deletion is sent as GET here, unlike MessageMainModel, which posts its deletes.
        this.doGet(key, url, parameters, lifecycleProvider, httpRequestCallBack);
    }
}
