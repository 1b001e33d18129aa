package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.dialog.ImageTextDialog;

/**
 * 图文弹窗
 */
public class OperationAlertImageText implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject paramJson = targetBean.getParam();
        // A null or empty param shows no dialog.
        if(paramJson == null || paramJson.isEmpty()){
            return ;
        }
        ImageTextDialog.Bean imageTextBean = new ImageTextDialog.Bean();
        imageTextBean.parse(paramJson);
        ImageTextDialog dialog = new ImageTextDialog(context);
        // The bean is bound before show so the dialog opens with its content already filled.
        dialog.bindBean(imageTextBean);
        dialog.show();
    }
}
