/*
 * Target operation that shows a brand combination dialog straight from the JSON parameter it
 * receives.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.package_.view.ComposeBrandDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

/**
 * 显示底部品牌组合，根据发送的消息直接进行显示，无需考虑数据源
 */
public class OperationComposeBrandDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        JSONObject param = bean.getParam();
        // A null or empty parameter returns before any dialog is built.
        if (param == null || param.isEmpty()) {
            return;
        }
        // The dialog uses the activity the app manager reports as current, not the context passed
        // in.
        ComposeBrandDialog composeBrandDialog = new ComposeBrandDialog(AppManager.newInstance().currentActivity());
        composeBrandDialog.show(param);
    }
}
