/*
 * Shows the target's param string as a plain toast through EpetToast, using the application
 * context; a null or empty string shows nothing.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.EpetToast;

/**
 * 显示toast对话框
 */
public class OperationToast implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        String paramStr = bean.getParamStr();
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        EpetToast.getInstance().show(context.getApplicationContext(), paramStr);
    }
}
