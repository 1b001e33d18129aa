/*
 * Target operation that treats the parameter string as a URL and opens it in AlertWebActivity.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.allavio.mall.common.android.activity.AlertWebActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationAlertWeb implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        String url = targetBean.getParamStr();
        // A null or empty URL opens nothing.
        if(!TextUtils.isEmpty(url)){
            AlertWebActivity.star(context, url);
        }
    }
}
