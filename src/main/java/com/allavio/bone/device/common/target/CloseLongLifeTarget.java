/*
 * Handles a target action that asks the user, through a bottom dialog on the current activity, to
 * confirm turning off long-life mode, and on confirmation posts the off request with the action's
 * parameters. apply fills the shared mParams map and shows the dialog; the sure-button callback
 * later sends that map through BaseFeedModel, shows a loading view while the request runs, and
 * asks the current BaseMallActivity to refresh on success.
 */
package com.allavio.bone.device.common.target;

import android.app.Activity;
import android.content.Context;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.device.dialog.CommonBottomDialog;
import com.allavio.bone.device.feed.mvp.BaseFeedModel;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.TreeMap;

public class CloseLongLifeTarget implements ITargetOperation {
    /**
     * Holds the parameters of the last applied target and is read only when the user confirms, so
     * a second apply before confirming replaces what the first dialog would send.
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();


    @Override
    public void apply(Context context, TargetBean targetBean) {
        mParams.clear();
        JSONHelper.putParamByJson(mParams, targetBean.getParam());
        Activity activity = AppManager.newInstance().currentActivity();
        // Without a current activity there is nowhere to show the dialog, so the action ends here
        // even though the parameters were already stored.
        if(activity == null){
            return;
        }
        new CommonBottomDialog.Builder()
                .setTitle("确认要关闭长续航模式吗？")
                .setButtonNames("取消", "确认")
                .setOnClickSureListener((dialog, view) -> {
                    httpBindDevice();
                    // Returning true makes the base dialog's sure-button handler dismiss the
                    // dialog after the request starts.
                    return true;
                })
                .build(activity)
                .show();

    }
    private void httpBindDevice() {
        new BaseFeedModel().httpPostOFFLongLife(mParams, BaseApplication.getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String message) {
                super.onStart(message);
                LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String message) {
                super.onComplete(message);
                LoadingHelper.newInstance().dismiss();
            }

            @Override
            public boolean onSuccess(String message, ReponseResultBean bean) {
                Activity activity = AppManager.newInstance().currentActivity();
                if (activity instanceof BaseMallActivity){
                    ((BaseMallActivity) activity).refreshPage(null);
                }

                return false;
            }
        });
    }
}
