/*
 * Target operation that opens the competition-join dialog for the current account's uid and passes
 * the target's parameters into it. After a successful join, it asks the foreground activity to
 * handle a target callback with null, but only if that activity is a BaseMallActivity.
 */
package com.allavio.mall.common.target.operation;

import android.app.Activity;
import android.content.Context;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.dialog.DungBagParticipateCompetitionDialog;

public class OperationJoinActivity implements ITargetOperation{

    @Override
    public void apply(Context context, TargetBean targetBean) {
        new DungBagParticipateCompetitionDialog(context, AccountServiceImpl.getInstance().getUid(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean result) {
                // The activity is looked up when the request succeeds, not captured from context,
                // so the callback reaches whichever screen is in front at that moment.
                Activity activity = AppManager.newInstance().currentActivity();
                if(activity instanceof BaseMallActivity){
                    ((BaseMallActivity)activity).handlerTargetCallback(null);
                }
                return false;
            }
        }).show(targetBean.getParam());
    }
}
