/*
 * Opens the phone-account login screen through the router's goLoginAccountPhone; the target bean's
 * mode and param are not read.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 *  手机＋验证码登录
 */
public class OperationLoginPhone implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {

        EpetRouter.goLoginAccountPhone(context);
    }
}
