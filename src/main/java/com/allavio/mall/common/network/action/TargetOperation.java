/*
 * Toasts the message, then navigates according to the action's data. The data is a JSON object
 * that either holds a "target" string or is itself the target description. A "login" mode first
 * logs the account out and closes the main activity and all other activities before navigating.
 */
package com.allavio.mall.common.network.action;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.network.bean.ActionBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class TargetOperation extends ToastOperation {
    @Override
    public void apply(ActionBean action) {
        super.apply(action);
        String data = action.getData();
        if(!TextUtils.isEmpty(data)){
            try {
                JSONObject dataJson =JSON.parseObject(data);
                EpetTargetBean targetBean = null;
                String target = dataJson.getString("target");
                // A literal "{}" target is treated as absent, so the whole data object is used to
                // build the target instead.
                if(!TextUtils.isEmpty(target)&& !"{}".equals(target)){
                    targetBean = new EpetTargetBean(dataJson.getString("target"));
                }else{
                    targetBean = new EpetTargetBean(dataJson);
                }
                if("login".equals(targetBean.getMode())){
                    AccountServiceImpl.getInstance().loginOut();
                    Activity mainActivity = AppManager.newInstance().getMainActivity();
                    if (mainActivity != null) mainActivity.finish();
                    AppManager.newInstance().finishAllActivity();
                }
                targetBean.go(AppManager.newInstance().currentActivity());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
