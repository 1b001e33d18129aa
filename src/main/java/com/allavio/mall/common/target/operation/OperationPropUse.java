/*
 * Opens the prop use dialog for a non-empty parameter object. It sets the dialog's scene from the
 * scene key, then shows it with the same parameters.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.package_.view.PropUseDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

/**
 * 功能描述：道具使用弹窗
 */
public class OperationPropUse implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        // A null or empty parameter object ends the operation before any dialog is created.
        if (param == null || param.isEmpty()) {
            return;
        }
        PropUseDialog propUseDialog = new PropUseDialog(context);
        propUseDialog.setScene(param.getString("scene"));
        propUseDialog.show(targetBean.getParam());
    }
}
