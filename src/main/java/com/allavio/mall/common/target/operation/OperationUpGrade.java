/*
 * Starts a version-update check with the progress dialog on and the toast off, passing null as the
 * final argument; the target bean is not read.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.service.EpetService;

/**
 * 检查版本更新
 */
public class OperationUpGrade implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        EpetService.getVersionService().setShowProgressDialog(true).setShowToast(false).checkNewsVersion(context,  null);
    }
}
