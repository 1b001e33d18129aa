/*
 * Shows a new CPMatchDialog on the given context, handing the target params straight to show.
 * There is no null or empty check here, so show gets whatever getParam returns.
 */
package com.allavio.pet.life.common.target;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.pet.life.cp.dialog.CPMatchDialog;

public class OperationCPMatchDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        new CPMatchDialog(context).show(targetBean.getParam());
    }
}
