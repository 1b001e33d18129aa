/*
 * Shows a new prop attribute dialog, passing it the target's parameter object as is.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.dialog.PropAttrNewDialog;

/**
 * 功能描述：道具属性信息弹窗
 */
public class OperationPropAttrDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        // A parameter object that JSONHelper.isEmpty reports as empty or missing ends the
        // operation before any dialog is created.
        if (JSONHelper.isEmpty(param)) {
            return;
        }
        PropAttrNewDialog propAttrNewDialog = new PropAttrNewDialog(context);
        propAttrNewDialog.show(param);
    }
}
