/*
 * Starts a code scan through ScanCodeSupport, taking the scan type from the target's type
 * parameter.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.event.ScanCodeSupport;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 功能描述：扫码类型标的Operation
 */
public class OperationScanCode implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        final JSONObject param = targetBean.getParam();
        String type;
        // Empty or missing parameters fall back to the normal type, while a non-empty object
        // without a type key passes null as the type.
        if (JSONHelper.isEmpty(param)) {
            type = "normal";
        } else {
            type = param.getString("type");
        }
        ScanCodeSupport scanCodeSupport = new ScanCodeSupport();
        scanCodeSupport.setScanType(type);
        scanCodeSupport.startScan();
    }
}
