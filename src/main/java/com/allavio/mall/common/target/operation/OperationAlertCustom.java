package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.customer.MasterBean;

public class OperationAlertCustom implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject paramJson = targetBean.getParam();
        // Unlike the other alerts, nothing here checks the param before the bean is parsed and the
        // dialog is shown.
        MasterBean masterBean = new MasterBean();
        masterBean.parse(paramJson);
        EpetDialog.showMasterDialog(context, masterBean);
    }
}
