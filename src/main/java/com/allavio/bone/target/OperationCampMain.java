/*
 * Opens a user's social home page, choosing a "me" or "other" page mode by comparing the uid param
 * with the logged-in account's uid. Every param is copied as a string, and target_mode plus the
 * sensor value from the target object are added. If the current activity already is a
 * CampDetailActivity, only its tab switches to the tab param. Otherwise the router opens the
 * chosen page.
 */
package com.allavio.bone.target;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.camp.CampDetailActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;

import java.util.HashMap;
import java.util.Set;

/**
 * @desc :数字社交首页
 */
public class OperationCampMain implements ITargetOperation{
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject params = targetBean.getParam();
        if(null == params){
            return;
        }
        String uid = params.getString("uid");
        // A missing or empty uid ends the action without navigating anywhere.
        if(TextUtils.isEmpty(uid)){
            return;
        }
        //判断是自己还是他人
        String targetMode;
        if(uid.equals(EpetService.getAccountService().getUid())){
            targetMode="camp_main_me";
        }else{
            targetMode="camp_main_other";
        }

        String sensor = targetBean.getObject().getString("sensor");

        final Set<String> keys = params.keySet();
        // Each value is stored in its string form through getString.
        final HashMap<String, String> paramsMap = new HashMap<>(params.size());
        for (String key : keys) {
            paramsMap.put(key, params.getString(key));
        }

        // Put after the copy, so these two keys override any params with the same names.
        paramsMap.put("target_mode",targetMode);
        paramsMap.put("sensor",sensor);
        Activity activity = AppManager.newInstance().currentActivity();
        if(activity instanceof CampDetailActivity){
            ((CampDetailActivity)activity).switchTab(paramsMap.get("tab"));
        }else {
            EpetRouter.goPage(context, targetMode, paramsMap);
        }
    }
}
