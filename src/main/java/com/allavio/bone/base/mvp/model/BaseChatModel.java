/*
 * Maps each chat contract operation onto the inherited GET or POST helpers of BaseModel, passing
 * the caller's path, identity, parameters, lifecycle and callback through unchanged. Only chatRead
 * builds its own request, using a fixed path.
 */
package com.allavio.bone.base.mvp.model;

import com.allavio.bone.base.mvp.contract.IBaseChatContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class BaseChatModel extends BaseModel implements IBaseChatContract.Model {

    @Override
    public void getChatList(String appendPath, String identity, TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        // Listing is the only operation sent as GET; sending, marking read and deleting all use
        // POST.
        doGet(appendPath, identity, params, lifecycle, callBack);
    }

    @Override
    public void sendChat(String appendPath, String identity, TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        doPost(appendPath, identity, params, lifecycle, callBack);
    }

    @Override
    public void chatRead(TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        // The same fixed path is passed as both the path and the identity argument, so callers
        // supply only parameters.
        doPost("member/notify/main.html?do=chatRead", "member/notify/main.html?do=chatRead", params, lifecycle, callBack);
    }

    @Override
    public void delChat(String appendPath, String identity,TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        doPost(appendPath, identity, params, lifecycle, callBack);
    }
}
