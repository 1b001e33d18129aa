/*
 * Opens a new PropSellDialog each time and passes the target's parameter object straight to its
 * show call.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.android.package_.view.PropSellDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

/**
 * 功能描述：道具出售弹窗
 */
public class OperationPropSell implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        PropSellDialog propSellDialog = new PropSellDialog(context);
        propSellDialog.show(targetBean.getParam());
    }
}
