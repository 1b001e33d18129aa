/*
 * Defines the two sides of the phone SMS-code login screen: the presenter checks input and sends
 * requests, and the view shows toasts, loading, a verification dialog, the resend countdown and
 * the login result. editContentChange has an empty default, so views may ignore it.
 */
package com.allavio.mall.personal.login.mvp;

import com.allavio.mvp.MvpView;

public interface IPhoneLoginContract {

    interface View extends MvpView {
        void showToast(int messId);
        void showLoading(int messId);
        void closeVerificationDialog();
        void showVerificationDialog();
        /** 开始倒计时 */
        void startCountTime();
        /** 登录成功 */
        void loginSucceed(String message);
        void handledButtonStatus();
        /** 手机号输入框格式化后回写 */
        default void editContentChange(CharSequence result, int startSelection) {}
    }

    interface Presenter{

        /** 发送短信验证码 */
        void sendMessage(String loginPhoneNum);

        void sendMessage(String loginPhoneNum,String topToken);

        /** 手机验证码登录 */
        void codeLogin(String phoneNum, String verificationCode);
    }
}
