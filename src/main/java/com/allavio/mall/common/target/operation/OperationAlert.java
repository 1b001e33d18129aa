/*
 * Target operation that reads the target's raw parameter string as a message and shows it in a
 * one-button dialog with a fixed title.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.EpetDialog;

public class OperationAlert implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        String message = targetBean.getParamStr();
        // A null or empty message shows nothing.
        if(!TextUtils.isEmpty(message)){
            EpetDialog.showMessageDialog(context, "骨头提示", message, "", "确定", null);
        }
    }
}
