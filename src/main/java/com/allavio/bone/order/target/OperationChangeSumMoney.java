/*
 * Reads the previous total and order id from the target's param object, which must not be null,
 * and opens an OrderPricingDialog bound to them.
 */
package com.allavio.bone.order.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.widget.dialog.OrderPricingDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationChangeSumMoney implements ITargetOperation{
    @Override
    public void apply(Context mContext, TargetBean targetBean) {
        JSONObject jsonObject = targetBean.getParam();
        String beforePrice = jsonObject.getString("before_sum_money");
        String oid = jsonObject.getString("oid");
        // No value is checked here, so a missing before_sum_money or oid reaches bindData as null.
        OrderPricingDialog orderPricingDialog  = new OrderPricingDialog(mContext);
        orderPricingDialog .bindData(beforePrice, oid);
        orderPricingDialog .show();
    }
}
