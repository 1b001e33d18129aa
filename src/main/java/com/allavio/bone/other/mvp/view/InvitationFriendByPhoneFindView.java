/*
 * The callbacks that InvitationFriendByPhoneFindPresenter uses to return the phone lookup and
 * invite results to its screen.
 */
package com.allavio.bone.other.mvp.view;

import com.allavio.bone.other.bean.invitation.InvitationFriendByPhoneItemBean;
import com.allavio.mvp.MvpView;

public interface InvitationFriendByPhoneFindView extends MvpView {
    /**
     * 查询通过手机号码查询用户的回调
     */
    public void inquireUserForPoneCallback(InvitationFriendByPhoneItemBean bean);

    /**
     * Receives the invite result; the presenter shown calls it only with true.
     */
    public void inviteFriendBack(boolean isOk);
}
