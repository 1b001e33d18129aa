/*
 * Constructs a RewardLoginDialog with the given context and keeps no reference to it afterwards;
 * nothing from the target bean is read.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.dialog.RewardLoginDialog;

/**
 *  签到有礼
 */
public class OperationSignReward implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        RewardLoginDialog rewardLoginDialog=new RewardLoginDialog(context);

    }
}
