package com.allavio.bone.follow.invite.mvp.view;

import com.allavio.bone.follow.invite.bean.InvitePhoneItemBean;
import com.allavio.mvp.MvpView;

/**
 * Callbacks for InvitePhonePresenter. Each request reports back through one of these, with null or
 * false on failure.
 */
public interface InvitePhoneView extends MvpView {

    /**
     * 请求查询用户数据
     * @param data 获取到的数据
     */
    void inquireUserForPoneCallback(InvitePhoneItemBean data);

    /**
     * 请求发送邀请短信
     * @param isSuccess  true - 成功 false - 失败
     */
    void inviteFriendSmsCallBack(boolean isSuccess);
}
