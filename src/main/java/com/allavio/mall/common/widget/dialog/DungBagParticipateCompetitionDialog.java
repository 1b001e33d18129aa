/*
 * Dialog asking the user to join an activity: refusing dismisses it, and joining posts the
 * collected parameters to the join endpoint. The parameters start with the uid when one is given,
 * and show(JSONObject) merges the caller's JSON into the same map right after showing. Request
 * callbacks are relayed to the caller's optional callback, and the dialog closes when the request
 * completes or is cancelled. A successful request also marks the account as having joined.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

import java.util.TreeMap;

/**
 * 参与比赛
 * */
public class DungBagParticipateCompetitionDialog extends Dialog {

    private final HttpRequestCallBack httpRequestCallBack;

    /**
     * TreeMap keeps keys sorted and unique, so a later put for an existing key such as uid
     * replaces the earlier value.
     */
    private final TreeMap<String,Object> parameter;

    public DungBagParticipateCompetitionDialog(Context context, String uid, HttpRequestCallBack httpRequestCallBack) {
        super(context);
        super.setContentView(R.layout.common_activity_dung_bag_participate_competition_dialog);
        parameter = new TreeMap<>();
        this.httpRequestCallBack = httpRequestCallBack;
        if (!TextUtils.isEmpty(uid)){
            parameter.put("uid",uid);
        }
        findViewById(R.id.refuseView).setOnClickListener(v->dismiss());
        findViewById(R.id.joinView).setOnClickListener(v->httpJoinActivity());
    }


    public void show(JSONObject paramJson){
        show();
        // The merge runs in the same call as show, so it finishes before the user can press join.
        JSONHelper.putParamByJson(parameter,paramJson);
    }

    @Override
    public void show() {
        super.show();
    }

    //参与活动
    private void httpJoinActivity() {
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String requestTag) {
                super.onStart(requestTag);
                if (null!=httpRequestCallBack){
                    httpRequestCallBack.onStart(requestTag);
                }
            }

            @Override
            public void onComplete(String requestTag) {
                super.onComplete(requestTag);
                // The dialog is closed here and in onCancel, not in onSuccess or onError.
                DungBagParticipateCompetitionDialog.super.dismiss();
                if (null!=httpRequestCallBack){
                    httpRequestCallBack.onComplete(requestTag);
                }
            }

            @Override
            public boolean onError(String requestTag, ReponseResultBean reponseResultBean) {
                if (null!=httpRequestCallBack){
                   return httpRequestCallBack.onError(requestTag,reponseResultBean);
                }
                return super.onError(requestTag, reponseResultBean);
            }

            @Override
            public void onCancel(String requestTag) {
                super.onCancel(requestTag);
                DungBagParticipateCompetitionDialog.super.dismiss();
                if (null!=httpRequestCallBack){
                    httpRequestCallBack.onCancel(requestTag);
                }
            }

            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean result) {
                // The joined flag is set before the caller is notified, so the caller's onSuccess
                // already sees the account as joined.
                AccountServiceImpl.getInstance().setJoinActivity(true);
                if (null!=httpRequestCallBack){
                   return httpRequestCallBack.onSuccess(requestTag,result);
                }
                return false;
            }
        }).setRequestTag("activity/dung/main.html?do=setJoin").setParameters(parameter).setUrl("activity/dung/main.html?do=setJoin").builder().httpPost();
    }
}
