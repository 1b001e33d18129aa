/*
 * Target operation that hands the target's raw parameter string to the router, which opens a
 * dialog from that target string. The string is passed on unchecked, so it may be null or empty.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

public class OperationAlertPage implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        String param = targetBean.getParamStr();
        EpetRouter.goShowDialogByTarget(context, param);
    }
}
