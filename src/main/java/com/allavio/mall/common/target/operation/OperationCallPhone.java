/*
 * Target operation that takes the parameter string as a phone number and passes it to the router's
 * call helper.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 电话
 */
public class OperationCallPhone implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        String phone = targetBean.getParamStr();
        // A null or empty number does nothing.
        if(!TextUtils.isEmpty(phone)){
            EpetRouter.callPhone(context, phone);
        }
    }
}
