/*
 * Declares both sides of the main message list. The model fetches the list, pins a message to the
 * top and deletes one, each reporting through HttpRequestCallBack. The view receives the list with
 * a count and an isNotify flag, the badge total, the pin result, and each delete outcome keyed by
 * target_id.
 */
package com.allavio.bone.message.mvp.contract;

import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public interface IMessageMainContract {

    interface MessageView extends MvpView {
        void handledBadgeNumber(int total);

        void getMessageListResult(List<MessageBean> messageBeans, int count, boolean isNotify);

        void getMessageListComplete();

        void setMessageTopResult(boolean result);

        void delMessageResult(String target_id, boolean result);
    }

    interface MessageModel {

        /**
         * isCache chooses the cache mode in MessageMainModel: CACHE_REMOTE_DISTINCT when true,
         * NO_CACHE when false.
         */
        void getMessageList(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, boolean isCache, HttpRequestCallBack httpRequestCallBack);

        void setMessageTop(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack);

        void delMessage(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack);
    }
}
