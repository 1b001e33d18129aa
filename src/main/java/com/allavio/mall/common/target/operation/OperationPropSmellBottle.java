/*
 * Target operation that opens a PropBottleDialog on the given context and hands it the target's
 * parameters to display.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.android.package_.view.PropBottleDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

/**
 * 查看香水
 * */
public class OperationPropSmellBottle implements ITargetOperation{
    @Override
    public void apply(Context context, TargetBean targetBean) {
        new PropBottleDialog(context).show(targetBean.getParam());

    }
}
