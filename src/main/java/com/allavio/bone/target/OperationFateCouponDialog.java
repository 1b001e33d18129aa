/*
 * Shows a coupon dialog filled from the target params, and does nothing when JSONHelper reports
 * the params empty.
 */
package com.allavio.bone.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.widget.dialog.FateCouponDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * @desc :缘分币优惠券弹窗
 */
public class OperationFateCouponDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        if(JSONHelper.isEmpty(param)){
            return;
        }
        FateCouponDialog dialog=new FateCouponDialog(context);
        // Data is bound before show, so the dialog is already filled when it appears.
        dialog.bindData(param);
        dialog.show();
    }


}
