/*
 * Shows the coupon-gifting dialog, passing the raw target params straight to its show method
 * without an emptiness check here.
 */
package com.allavio.bone.target;

import android.content.Context;

import com.allavio.bone.widget.dialog.GivingFateCouponDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

/**
 * @desc :赠送缘分币弹窗
 */
public class OperationGivingFateCouponDialog implements ITargetOperation{
    @Override
    public void apply(Context context, TargetBean targetBean) {
        GivingFateCouponDialog dialog=new GivingFateCouponDialog(context);
        dialog.show(targetBean.getParam());
    }

}
