/*
 * Opens the router's share flow with the target's raw param string and "target" as the third
 * argument, where the plain share operation passes an empty string.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 处理分享对话框
 */
public class OperationShareDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        EpetRouter.goShareByShareObject(context, bean.getParamStr(), "target");
    }
}
