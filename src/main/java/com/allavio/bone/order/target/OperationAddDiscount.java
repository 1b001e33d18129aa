/*
 * Reads the order total, order id and discount from the target's param object and opens a
 * SetPreferentialDialog bound to them.
 */
package com.allavio.bone.order.target;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.widget.dialog.SetPreferentialDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationAddDiscount implements ITargetOperation{
    @Override
    public void apply(Context mContext, TargetBean targetBean) {
        JSONObject jsonObject = targetBean.getParam();
        String sumMoney = jsonObject.getString("sum_money");
        String oid = jsonObject.getString("oid");
        String discount = jsonObject.getString("discount_money");
        // The dialog opens only when both sum_money and oid are non-empty. discount_money is not
        // checked and may be null.
        if(!TextUtils.isEmpty(sumMoney) && !TextUtils.isEmpty(oid)){
            SetPreferentialDialog setPreferentialDialog = new SetPreferentialDialog(mContext);
            setPreferentialDialog.bindData(sumMoney, discount, oid);
            setPreferentialDialog.show();
        }
    }
}
