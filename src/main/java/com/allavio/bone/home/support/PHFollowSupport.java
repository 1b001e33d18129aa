/*
 * Follows or unfollows the user shown on a personal home page through the presenter. Followed
 * states 1 and 2 first ask for confirmation; any other state calls httpPostFollows immediately.
 * Both branches make the same call with the uid.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.mvp.presenter.PersonalHomePresenter;
import com.allavio.mall.common.widget.EpetDialog;

/**
 * 个人中心关注点击处理 支持 self  or other
 */
public class PHFollowSupport implements View.OnClickListener {
    private final PersonalHomePresenter homePresenter ;
    public PHFollowSupport(PersonalHomePresenter mPresenter){
        this.homePresenter = mPresenter;
    }
    @Override
    public void onClick(View v) {
        if(null == homePresenter) return ;
        // mPersonMainTopModel and its userBean must already be set; only the presenter itself is
        // null-checked.
        PHTemplateUserBean userBean = homePresenter.mPersonMainTopModel.userBean;
        int state = userBean.getFollowed();
        if (state== 1 || state == 2) {  //抹除已关注的状态
            EpetDialog.showConfirmDialogIcon(v.getContext(),"确定要取消关注吗？", "", null, (builderInterface, dialogView) -> {
                homePresenter.httpPostFollows(userBean.getUid());
                return true;
            });
        } else {
            homePresenter.httpPostFollows(userBean.getUid());
        }
    }
}
