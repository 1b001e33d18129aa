/*
 * Reads an order's total, order id and optional discount from the target's JSON params and opens a
 * discount dialog preloaded with them. Nothing is shown unless both the total and the order id are
 * non-empty.
 */
package com.allavio.bone.order.common.target;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.widget.dialog.SetPreferentialDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationAddDiscount implements ITargetOperation {

    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject targetParams = targetBean.getParam();
        String sumMoney = targetParams.getString("sum_money");
        String oid = targetParams.getString("oid");
        // discount_money is not checked, so bindData can receive null or an empty string for it.
        String discountMoney = targetParams.getString("discount_money");
        if (TextUtils.isEmpty(sumMoney) || TextUtils.isEmpty(oid)) {
            return;
        }
        SetPreferentialDialog dialog = new SetPreferentialDialog(context);
        dialog.bindData(sumMoney, discountMoney, oid);
        dialog.show();
    }
}
