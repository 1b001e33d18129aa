/*
 * Sends the user to the router's login screen through goLogin; nothing from the target bean is
 * used.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 一键登录
 */
public class OperationLoginOneKey implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        EpetRouter.goLogin(context);
    }
}
