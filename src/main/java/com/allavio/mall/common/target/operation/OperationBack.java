/*
 * Target operation that acts as a back step by finishing the current activity through the app's
 * activity manager. It never reads the target's parameters.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationBack implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        AppManager.newInstance().finishCurrentActivity();
    }
}
