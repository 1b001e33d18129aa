/*
 * Opens the "bind_phone" page through the router, but only when the account service's checkLogin
 * reports the user as logged in for this context; the target bean is not read.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

public class OperationBindPhone implements ITargetOperation {

    @Override
    public void apply(Context context, TargetBean bean) {
        // 已登录时跳转绑定手机页面
        if (AccountServiceImpl.getInstance().checkLogin(context)) {
            EpetRouter.goPage(context, "bind_phone");
        }
    }
}
