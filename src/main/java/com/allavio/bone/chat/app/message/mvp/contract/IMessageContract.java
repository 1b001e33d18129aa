/*
 * Declares the MVP contract for the conversation list. MessageView receives the list, single
 * incoming conversations, delete outcomes, a badge count and header items. MessageModel loads the
 * list, turns incoming JSON into list items, and deletes entries over the network.
 */
package com.allavio.bone.chat.app.message.mvp.contract;

import com.allavio.bone.message.bean.MessageBean;
import com.allavio.bone.message.bean.MessageHeadBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class IMessageContract {

    public interface MessageView extends MvpView {
        void getMessageListResult(List<MessageBean> list);
        void onReceiveChatMessageResult(MessageBean chatBean);
        void delMessageResult(String chatId, boolean result);
        void handledBadgeNumber(int number);
        void handledHeadViews(List<MessageHeadBean> list);
    }
    public interface MessageModel {
        /**
         * Takes no arguments and returns nothing. MessageModel builds the list from the local
         * database and reports it through a listener set separately.
         */
        void getMessageList();
        void onReceiveChatMessage(final String json);
        void delMessage(final String url, final String cacheFileName, TreeMap<String, Object> params, LifecycleProvider provider, final HttpRequestCallBack callBack);
    }

}
