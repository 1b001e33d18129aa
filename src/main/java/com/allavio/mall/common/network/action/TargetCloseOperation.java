/*
 * Runs the full TargetOperation toast and navigation, then finishes whatever activity AppManager
 * reports as current, skipping the finish when there is none.
 */
package com.allavio.mall.common.network.action;

import android.app.Activity;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.network.bean.ActionBean;

public class TargetCloseOperation extends TargetOperation {
    @Override
    public void apply(ActionBean action) {
        super.apply(action);
        Activity currentActivity = AppManager.newInstance().currentActivity();
        if(currentActivity == null){
            return;
        }
        currentActivity.finish();
    }
}
