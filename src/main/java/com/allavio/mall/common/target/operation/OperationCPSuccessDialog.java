/*
 * Target operation that shows a CP success dialog built from the target's JSON parameter, provided
 * the raw parameter string is non-empty.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.bean.CPSuccessDialogBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.dialog.CPSuccessDialog;

/** cp成功对话框
 * */
public class OperationCPSuccessDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        String param = targetBean.getParamStr();
        // The emptiness test uses the raw string, while the bean is built from the parsed JSON
        // object.
        if(!TextUtils.isEmpty(param)){
            CPSuccessDialogBean bean = new CPSuccessDialogBean(targetBean.getParam());
            // The dialog is attached to the activity the app manager reports as current, not to
            // the context passed in.
            CPSuccessDialog cpSuccessDialog = new CPSuccessDialog(AppManager.newInstance().currentActivity());
            cpSuccessDialog.setBean(bean);
            cpSuccessDialog.show();
        }
    }
}
