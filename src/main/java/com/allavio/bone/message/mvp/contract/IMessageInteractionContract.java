/*
 * Declares both sides of the interaction-message screen. The model sends list and delete requests
 * and reports back through HttpRequestCallBack. The view receives one page of IntercationBean
 * items with its pagination, a completion signal, and each delete outcome keyed by notify_id.
 */
package com.allavio.bone.message.mvp.contract;

import com.allavio.bone.message.bean.intercation.IntercationBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public interface IMessageInteractionContract {

    interface MessageView extends MvpView {

        void getInteractionMessageList(String key, PaginationBean paginationBean, List<IntercationBean> intercationBeanList);

        void getInteractionMessageListComplete();

        void delInteractionMessageResult(String notify_id, boolean result);
    }

    interface MessageModel {

        /**
         * Both requests take a key, URL, parameter map and lifecycle provider, matching the
         * parameters MessageInteractionModel forwards to doGet.
         */
        void getInteractionMessageList(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack);

        void delInteractionMessage(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack);
    }
}
