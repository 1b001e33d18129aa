/*
 * Fallback target operation that does nothing except log a debug message naming the mode for which
 * no operation was found.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.MLog;

public class OperationEmpty implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        MLog.d("在Target策略仓库中没有找到该 MODE = " + targetBean.getMode());
    }
}
