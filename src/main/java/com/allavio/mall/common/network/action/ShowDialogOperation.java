/*
 * Toasts the action's message, then passes the raw data string, when non-empty, to
 * EpetRouter.goShowDialogByTarget with the current activity. The data itself is not parsed here.
 */
package com.allavio.mall.common.network.action;

import android.text.TextUtils;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.network.bean.ActionBean;
import com.allavio.mall.common.util.router.EpetRouter;

public class ShowDialogOperation  extends ToastOperation{
    @Override
    public void apply(ActionBean action) {
        super.apply(action);
        String data = action.getData();
        if(!TextUtils.isEmpty(data)){
            EpetRouter.goShowDialogByTarget(AppManager.newInstance().currentActivity(), data);
        }
    }
}
