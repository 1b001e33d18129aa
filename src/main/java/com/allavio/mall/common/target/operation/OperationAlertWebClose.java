/*
 * Target operation that closes AlertWebActivity, the activity OperationAlertWeb opens, through the
 * app's activity manager. The target's parameters are ignored.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.activity.AlertWebActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationAlertWebClose implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        AppManager.newInstance().finish(AlertWebActivity.class);
    }
}
