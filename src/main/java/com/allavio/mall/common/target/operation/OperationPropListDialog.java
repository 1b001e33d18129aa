/*
 * Wraps a non-empty target parameter object in a PropListDialogBean, binds it to a new
 * PropListDialog and shows the dialog. Parameters that JSONHelper.isEmpty reports as empty or
 * missing open nothing.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.prop.PropListDialogBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.dialog.PropListDialog;

/**
 * 功能描述：道具列表弹窗弹窗
 */
public class OperationPropListDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        if (JSONHelper.isEmpty(param)) {
            return;
        }
        PropListDialog propListDialog = new PropListDialog(context);
        propListDialog.bindData(new PropListDialogBean(param));
        propListDialog.show();
    }
}
