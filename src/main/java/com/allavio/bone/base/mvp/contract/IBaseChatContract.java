/*
 * Declares the chat screen's contract: a Model interface whose methods each take a request path,
 * an identity string, sorted parameters, a lifecycle provider and a callback, and a View interface
 * through which results are pushed back to the screen.
 */
package com.allavio.bone.base.mvp.contract;

import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.mvp.bean.ChatDetailBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class IBaseChatContract {

    /**
     * Network side: each call reports its outcome only through the supplied callback.
     */
    public interface Model {
        void getChatList(String appendPath, String identity, TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack);
        void sendChat(String appendPath, String identity, TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack);
        void chatRead(TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack);
        void delChat(String appendPath, String identity, TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack);
    }

    /**
     * Screen side: each method receives one parsed result, produced by the presenter's callbacks.
     */
    public interface View extends MvpView {
        void getChatListResult(ChatDetailBean chatDetailBean);
        void sendChatResult(String appendPath, boolean isSuccess, ChatBean chatBean);
        void onReceiveChatMessageResult(List<ChatBean> chatBeans);
        void delChatResult(int position, String notifyId);
    }
}
