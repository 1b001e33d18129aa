/*
 * Callbacks a login presenter uses to report a success or a needed phone binding.
 */
package com.allavio.mall.personal.app.mvp.contract;

import com.allavio.mvp.MvpView;

public interface ILoginContract {

    interface View extends MvpView {
        /** 登录成功 */
        void loginSucceed(String rst_token);

        /** 第三方账号去绑定手机号 */
        void goUnionBind(String unionId, String headUrl);
    }
}
