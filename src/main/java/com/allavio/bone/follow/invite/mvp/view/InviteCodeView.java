package com.allavio.bone.follow.invite.mvp.view;

import com.allavio.bone.follow.invite.bean.InviteCodeRewardBean;
import com.allavio.mvp.MvpView;

import java.util.List;

/*
 * @Functional 填写推荐者
 */
public interface InviteCodeView extends MvpView {
    /**
     * 获取初始访问后，加载和处理数据
     */
    void handledInitData(String title, String content, List<InviteCodeRewardBean> rewardBeans);

    /**
     * 是否存在邀请码数据
     * @param avatar        头像
     * @param nickname      名称
     */
    void handledUserMessage(String avatar, String nickname);

    /**
     * 邀请码错误
     */
    void hideUserMessage();
}
