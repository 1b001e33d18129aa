/*
 * Declares the three roles of the login screen. The Model sends the raw requests and the Presenter
 * takes user input. The View is driven by the presenter with toasts, loading, the verification
 * dialog, the countdown and the login result. Each Model method takes a relative URL, a key-sorted
 * parameter map, a lifecycle provider that ties the request to the screen, and a callback.
 */
package com.allavio.mall.personal.app.mvp.contract;

import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public interface IAccountLoginContract {

    interface Model{
        void accountLogin(String url, TreeMap<String, Object> map, LifecycleProvider rxLifecycle, HttpRequestCallBack callback);

        void sendMessage(String url, TreeMap<String, Object> map, LifecycleProvider rxLifecycle, HttpRequestCallBack callback);

        void codeLogin(String url, TreeMap<String, Object> map, LifecycleProvider rxLifecycle, HttpRequestCallBack callback);
    }

    interface Presenter{

        void login(String username, String password);

        void login(String username, String password, String topToken);

        void sendMessage(String phone);

        void sendMessage(String phone, String topToken);

        void codeLogin(String phone, String code);
    }

    interface View extends MvpView{
        void showToast(int messId);

        void showLoading(int messId);


        void showVerificationDialog();

        void startCountTime();

        void closeVerificationDialog();

        void loginSucceed(String msg);
    }
}
