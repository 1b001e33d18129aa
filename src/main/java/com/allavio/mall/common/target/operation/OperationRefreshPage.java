/*
 * Asks the top activity to refresh itself with the target's parameters, when that activity is a
 * BaseMallActivity.
 */
package com.allavio.mall.common.target.operation;

import android.app.Activity;
import android.content.Context;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationRefreshPage implements ITargetOperation {

    @Override
    public void apply(Context context, TargetBean bean) {
        if (null == bean) {
            return;
        }
        final Activity activity = AppManager.newInstance().currentActivity();
        // Other activity types, or no activity at all, have no refreshPage hook, so the operation
        // does nothing.
        if(!(activity instanceof BaseMallActivity)){
            return;
        }
        ((BaseMallActivity)activity).refreshPage(bean.getParam());
    }
}
