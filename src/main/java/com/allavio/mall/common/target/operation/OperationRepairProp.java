/*
 * Opens a new RepairPropDialog each time and passes the target's parameter object directly to its
 * show call.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.dialog.RepairPropDialog;

/**
 * 功能描述：修复道具弹窗
 */
public class OperationRepairProp implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        RepairPropDialog repairPropDialog = new RepairPropDialog(context);
        repairPropDialog.show(targetBean.getParam());
    }
}
