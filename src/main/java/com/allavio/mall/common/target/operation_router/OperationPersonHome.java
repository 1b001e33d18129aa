/*
 * Opens a user's personal homepage from the target's param. When the param's "uid" equals the
 * logged-in user's uid, no new page is opened. In that case, if the current activity is an
 * IMainActivity, it is switched straight to that uid and pid. Otherwise the app routes home,
 * taking the param's nested "target" if there is one, and sends a refresh broadcast for the uid
 * and pid. A different uid, or a null param, goes to the "personal_homepage" page with the param.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.activity.IMainActivity;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class OperationPersonHome implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        JSONObject param = bean.getParam();
        if(null != param){
            String uid = param.getString("uid");

            if(AccountServiceImpl.getInstance().getUid().equals(uid)){
                sendPersonHomeBroadCast(param);
                return;
            }
        }
        EpetRouter.goPage(context, "personal_homepage", param);
    }

    /**
     *  设计发送个人主页刷新的广播
     * @param params
     */
    private void sendPersonHomeBroadCast(JSONObject params){
        String uid = params.getString("uid");
        String pid = params.getString("pid");
        if(AppManager.newInstance().currentActivity() instanceof IMainActivity){
            ((IMainActivity)AppManager.newInstance().currentActivity()).switchPersonHome(uid,pid);
        }else{
            goHome(params);
            // The broadcast goes out after goHome, to whichever activity is current at that
            // moment.
            PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(AppManager.newInstance().currentActivity(), uid, pid);
        }
    }

    private void goHome(JSONObject params){
        if(params.containsKey("target")){
            EpetRouter.goHome(new EpetTargetBean(params.getJSONObject("target")));
        }else{
            EpetRouter.goHome(null);
        }
    }
}
