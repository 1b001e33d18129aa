/*
 * Shows the action's msg as a toast when it is non-empty. Every other handler here except
 * EmptyOperation extends this class and calls it first.
 */
package com.allavio.mall.common.network.action;

import android.text.TextUtils;

import com.allavio.mall.common.network.bean.ActionBean;
import com.allavio.mall.common.widget.EpetToast;

/**
 * 提示toast使用的操作
 */
public class ToastOperation implements Operation {
    @Override
    public void apply(ActionBean action) {
        String msg = action.getMsg();
        if(!TextUtils.isEmpty(msg)){
            EpetToast.getInstance().show(msg);
        }
    }
}
