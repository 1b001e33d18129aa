/*
 * Pairs the reminder-phone model, which reads and updates one member setting, with the view that
 * receives the loaded setting and the number just saved.
 */
package com.allavio.bone.publish.mvp.contract;

import com.allavio.bone.publish.mvp.bean.TipPhoneBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public interface ITipPhoneContract {
    interface Model {
        void getPhone(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);

        void setPhone(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);
    }

    interface View extends MvpView {
        void getPhoneResult(TipPhoneBean bean);

        /**
         * Receives the number the presenter submitted, not a value read back from the response.
         */
        void setPhoneResult(String phone);
    }
}
