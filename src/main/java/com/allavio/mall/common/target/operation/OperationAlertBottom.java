package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.EpetDialog;

public class OperationAlertBottom implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject paramJson = targetBean.getParam();
        // A null or empty param returns before anything is read.
        if(paramJson == null || paramJson.isEmpty()){
            return ;
        }
        String title = paramJson.getString("title");
        String msg = paramJson.getString("msg");
        if(!TextUtils.isEmpty(msg)){
            // Needs a non-empty msg. A missing or empty title falls back to the fixed one.
            EpetDialog.showMessageDialog(context, TextUtils.isEmpty(title) ? "句苗岛提示" : title, msg, "", "确定", null);
        }
    }
}
