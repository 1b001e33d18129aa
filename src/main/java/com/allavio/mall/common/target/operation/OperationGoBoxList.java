/*
 * Target operation that opens the box list. When the current activity is an IMainActivity it
 * switches that activity to fragment index 4, passing the target's parameters; otherwise it routes
 * through EpetRouter with the whole target object.
 */
package com.allavio.mall.common.target.operation;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.activity.IMainActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.HashMap;

/**
 * 跳转至百宝箱列表
 */
public class OperationGoBoxList implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean target) {
        Activity activity = AppManager.newInstance().currentActivity();
        if (activity instanceof IMainActivity) {
            JSONObject jsonObject = target.getParam();

            // Parameters are copied key by key into a HashMap; a null or empty parameter object
            // yields an empty map rather than null.
            HashMap<String, Object> param = new HashMap<>();
            if(null!=jsonObject && !jsonObject.isEmpty()){
                for(String key:jsonObject.keySet()){
                    param.put(key, jsonObject.get(key));
                }
            }
            ((IMainActivity)activity).switchFragment(4, param);
        }else {
            EpetRouter.goMainBoxShop(new EpetTargetBean(target.getObject()));
        }
    }
}
