/*
 * Declares what the profile settings screen receives: loaded user data, a chosen avatar or
 * background image, and the key of a saved field.
 */
package com.allavio.mall.personal.app.mvp.contract;

import com.allavio.mall.personal.app.mvp.bean.setting.UserDataBean;
import com.allavio.mvp.MvpView;

public interface ISettingContract {
    interface View extends MvpView{
        void initUserData(UserDataBean userDataBean);

        void selectedPhoto(String photo);

        void selectedFaceImage(String photo);

        void updateSucceed(String message);
    }
}
