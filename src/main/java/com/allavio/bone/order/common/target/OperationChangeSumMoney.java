/*
 * Reads the pre-change total and the order id from the target's JSON params and opens an order
 * pricing dialog bound to them. Neither value is checked, so null or empty strings can reach
 * bindData.
 */
package com.allavio.bone.order.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.widget.dialog.OrderPricingDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationChangeSumMoney implements ITargetOperation {

    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject targetParam = targetBean.getParam();
        String beforeSumMoney = targetParam.getString("before_sum_money");
        String oid = targetParam.getString("oid");
        OrderPricingDialog orderPricingDialog = new OrderPricingDialog(context);
        orderPricingDialog.bindData(beforeSumMoney,oid);
        orderPricingDialog.show();
    }
}
