/*
 * Declares the callbacks a user-info presenter drives on its screen. View covers loading and
 * saving profile data plus the two WeChat binding steps, access token first and then user info.
 */
package com.allavio.mall.personal.info.mvp;

import com.allavio.mall.personal.info.bean.UserInfoBean;
import com.allavio.mvp.MvpView;
import com.allavio.third.auth.WechatUserInfo;

public interface IUserInfoContract {

    interface View extends MvpView {

        void getUserInfoCallBack(UserInfoBean userInfoBean);

        void editUserInfoCallBack();

        /**
         * 微信的accessToken请求回来
         *
         * @param message   成功时为accessToken，失败时为错误msg
         * @param openId    openid
         * @param isSucceed 是否成功
         */
        void handlerWechatAccessToken(String message, String openId, boolean isSucceed);

        /**
         * 处理微信用户信息的返回
         *
         * @param userInfo  用户信息
         * @param isSucceed 是否成功
         */
        void handlerWechatUserInfo(WechatUserInfo userInfo, boolean isSucceed);

    }

    /**
     * A narrower view with only the profile load and save callbacks, without the WeChat steps.
     */
    interface ViewEdit extends MvpView {

        void getUserInfoCallBack(UserInfoBean userInfoBean);

        void editUserInfoCallBack();
    }
}
