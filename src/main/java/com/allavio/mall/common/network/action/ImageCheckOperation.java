/*
 * After the inherited toast, reads the action's data as a JSON array of image strings. It passes
 * that list to the current activity's checkImageFail, but only when that activity is a
 * BaseMallActivity.
 */
package com.allavio.mall.common.network.action;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.ActionBean;

import java.util.ArrayList;

public class ImageCheckOperation extends ToastOperation {
    @Override
    public void apply(ActionBean action) {
        super.apply(action);
        String data = action.getData();
        // Empty array or object literals are rejected before parsing, so "{}" never reaches
        // parseArray.
        if(TextUtils.isEmpty(data) || "[]".equals(data) || "{}".equals(data)){
            return;
        }
        ArrayList<String> images = (ArrayList<String>) JSON.parseArray(data, String.class);
        if(images == null || images.isEmpty()){
            return;
        }
        Activity activity = AppManager.newInstance().currentActivity();
        // Any other kind of activity silently skips the image list.
        if (!(activity instanceof BaseMallActivity)) return;
        ((BaseMallActivity) activity).checkImageFail(images);
    }
}
