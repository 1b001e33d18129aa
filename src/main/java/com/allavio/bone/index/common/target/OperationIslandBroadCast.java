/*
 * Target operation that always opens IslandBroadcastDialog and passes the target's parameters
 * through unchanged, with no null or empty check here.
 */
package com.allavio.bone.index.common.target;

import android.content.Context;

import com.allavio.bone.index.index2023.dialog.IslandBroadcastDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationIslandBroadCast implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        new IslandBroadcastDialog(context).show(bean.getParam());
    }
}
