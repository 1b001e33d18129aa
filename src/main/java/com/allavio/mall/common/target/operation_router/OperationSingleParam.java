/*
 * Routes by the target's mode, passing the param string as the single argument. "article_detail"
 * calls goCircleDetail, "private_detail" calls goChat and "cp_private_detail" calls goCPChat. Any
 * other mode, including null, does nothing.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

public class OperationSingleParam implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        String mode = bean.getMode();
        if ("article_detail".equals(mode)) {
            EpetRouter.goCircleDetail(context, bean.getParamStr());
        } else if ("private_detail".equals(mode)) {
            EpetRouter.goChat(context, bean.getParamStr());
        } else if ("cp_private_detail".equals(mode)) {
            EpetRouter.goCPChat(context, bean.getParamStr());
        }
    }
}
