package com.allavio.mall.common.android.event;

import android.view.View;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * Click handler that follows a routing target: with forceLogin set, a user who is not logged in is
 * sent to login instead; otherwise a non-empty target is opened and then absAfterOnClick runs.
 */
public class TargetOnclickListener implements View.OnClickListener {

    //目标路由参数
    private final EpetTargetBean targetBean;

    //是否强制登陆
    private final boolean forceLogin;

    public TargetOnclickListener(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
        this.forceLogin = false;
    }

    public TargetOnclickListener(EpetTargetBean targetBean, boolean forceLogin) {
        this.targetBean = targetBean;
        this.forceLogin = forceLogin;
    }

    @Override
    public void onClick(View v) {
        //强制登陆判定。
        if (forceLogin) {
            boolean isLogin = AccountServiceImpl.getInstance().isLogin();
            if (!isLogin) {
                EpetRouter.goLogin(v.getContext());
                // The target is not opened and absAfterOnClick is not called in this case.
                return;
            }
        }

        //判定是否存在路由对象
        if (targetBean == null || targetBean.isEmpty()) {
            // A null or empty target ends the click silently, also without the after hook.
            return;
        }
        targetBean.go(v.getContext());
        //执行 onclick 回调
        absAfterOnClick(v);
    }

    /**
     * 执行完跳转动作后执行
     * @param view
     */
    public void absAfterOnClick(View view){

    }
}
