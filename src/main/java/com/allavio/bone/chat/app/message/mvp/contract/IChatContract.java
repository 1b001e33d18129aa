/*
 * Declares the MVP contract for a single chat conversation. View lists the result callbacks a chat
 * screen receives: the loaded chat list, the outcome of a send, read and delete confirmations, and
 * newly received messages. Model lists the operations that produce those results. Four of them are
 * network calls that report through an HttpRequestCallBack, and one takes a raw JSON string.
 */
package com.allavio.bone.chat.app.message.mvp.contract;

import com.allavio.bone.chat.app.message.mvp.bean.CanReplyBean;
import com.allavio.bone.chat.app.message.mvp.bean.ChatBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class IChatContract {
    public interface View extends MvpView {
        void getChatListResult(List<ChatBean> chatBeans, String cover, ImageBean image, CanReplyBean bean);
        void sendChatResult(String chat, boolean status, ChatBean chatBean);
        void chatReadResult();
        void delChatResult(int logicType, String notifyId);
        void onReceiveChatMessageResult(List<ChatBean> chatBeans);
    }
    public interface Model {
        void getChatList(String url, String cacheFileName, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);
        void sendChat(final String url, final String cacheFileName, TreeMap<String, Object> params, LifecycleProvider provider, final HttpRequestCallBack callBack);
        /**
         * Takes a raw JSON string and returns nothing. In ChatModel, the parsed messages come back
         * through a separately registered callback rather than through this interface.
         */
        void onReceiveChatMessage(final String json);
        /**
         * Only the chat id is passed. ChatModel supplies the endpoint itself.
         */
        void chatRead(final String chat, LifecycleProvider provider, final HttpRequestCallBack callBack);
        void delChat(final String url, final String cacheFileName, TreeMap<String, Object> params, LifecycleProvider provider, final HttpRequestCallBack callBack);
    }
}
