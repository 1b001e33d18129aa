/*
 * Opens a web page through the router, passing the target's param string unchanged, with no check
 * for null or emptiness.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 处理跳转H5的问题
 */
public class OperationWeb implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        EpetRouter.goWeb(context, bean.getParamStr());
    }
}
