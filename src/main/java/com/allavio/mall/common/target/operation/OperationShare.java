/*
 * Opens the router's share flow with the target's raw param string and an empty third argument,
 * where the dialog variant passes "target" instead.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 处理通用的分享
 */
public class OperationShare implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        EpetRouter.goShareByShareObject(context, bean.getParamStr(), "");
    }
}
