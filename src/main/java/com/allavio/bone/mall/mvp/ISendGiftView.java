/*
 * View contract for sending a gift: show user info found for a phone number, or clear it.
 */
package com.allavio.bone.mall.mvp;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mvp.MvpView;

public interface ISendGiftView extends MvpView {
    //根据手机号查询用户信息
    void queryUserInfoByPhone(final String phone,ImageBean imageBean);
    //清理用户信息
    void clearUserInfo();
}
