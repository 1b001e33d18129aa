/*
 * Pairs the SMS-count model, which loads the SMS detail and submits a purchase, with the view that
 * receives the parsed detail and the SMS count returned after buying.
 */
package com.allavio.bone.publish.mvp.contract;

import com.allavio.bone.publish.mvp.bean.SmsDetailBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public interface ISmsContract {
    interface Model {
        void initSmsDetail(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);

        void smsPay(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);
    }

    interface View extends MvpView {
        void initSmsDetailResult(SmsDetailBean bean);

        /**
         * smsNum is the response's sms_num field as a string; fastjson gives null when that field
         * is absent.
         */
        void buyResult(String smsNum);
    }
}
