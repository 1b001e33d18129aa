/*
 * Declares both sides of the system-message screen. The model loads and deletes system messages
 * through HttpRequestCallBack. The view gets a page of BaseBean items, so one list can hold
 * different bean types, together with a completion signal and delete outcomes keyed by notify_id.
 */
package com.allavio.bone.message.mvp.contract;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public interface IMessageSystemContract {

    interface MessageView extends MvpView {

        void getSystemMessageList(PaginationBean paginationBean, List<BaseBean> baseBeanList);

        void getSystemMessageListComplete();

        void delSystemMessageResult(String notify_id, boolean result);
    }

    interface MessageModel {

        /**
         * Parameter order here is URL then cache key, the reverse of the other message contracts,
         * so arguments must be passed in this order.
         */
        void getSystemMessageList(String httpUrl, String cacheKey, TreeMap<String, Object> httpParams, LifecycleProvider rxLifecycle, HttpRequestCallBack httpRequestCallBack);

        void delSystemMessage(String httpUrl, String cacheKey, TreeMap<String, Object> httpParams, LifecycleProvider rxLifecycle, HttpRequestCallBack httpRequestCallBack);
    }

}
