/*
 * Handles a target action that fetches matching-dialog content with a GET built from request_param
 * and shows it in a dialog. The dialog's cancel button depends on the dialog type in the response:
 * it either asks for confirmation and then POSTs the stored cancel_param, or it follows the share
 * target. The cancel parameters, dialog type and share target live in fields. clickButton
 * therefore relies on apply and showDialog having already run on the same instance.
 */
package com.allavio.bone.target;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.camp.dialog.CampLoadingDialog;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.ArrayList;
import java.util.TreeMap;

public class OperationCampLoadingDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject data=targetBean.getParam();
        if(null==data){
            return;
        }
        // Stored now because the cancel request is only sent later, from the confirmation dialog's
        // confirm button.
        httpParam = data.getJSONObject("cancel_param");
        httpMatchData(data.getJSONObject("request_param"));
    }

    private JSONObject httpParam;
    /**
     * The JSON parameters are copied into a TreeMap, so they are passed on in key order.
     */
    private void httpMatchData(JSONObject param) {
        TreeMap<String, Object> parameters = new TreeMap<>();
        JSONHelper.putParamByJson(parameters, param);
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        // The response's data string is parsed as a JSON object; showDialog
                        // ignores a null or empty result.
                        showDialog(JSON.parseObject(resultBean.getData()));
                        return false;
                    }
                })
                .setRequestTag("camp/match.html?do=MatchingDialogInfo")
                .setUrl("camp/match.html?do=MatchingDialogInfo")
                .setParameters(parameters)
                .builder()
                .httpGet();
    }
    private CampLoadingDialog loadingDialog;
    /**
     * A value of 1 selects the cancel-matching flow in clickButton; any other value selects the
     * invite flow.
     */
    private int dialogType;
    /**
     * Only replaced when a response contains share_target; otherwise it keeps the value from an
     * earlier response on this instance, or stays null.
     */
    private EpetTargetBean inviteTarget;

    private void showDialog(JSONObject data) {
        // Missing or empty data shows nothing and leaves the fields from any earlier response
        // unchanged.
        if(null==data||data.isEmpty()){
            return;
        }
        // 获取Activity
        Activity activity = AppManager.newInstance().currentActivity();
        // Also picks the cancel-button label: type 1 gets the cancel-matching label and every
        // other type gets the invite label.
        dialogType = data.getIntValue("dialog_type");
        String title = data.getString("title");
        String subTitle = data.getString("sub_title");
        if(data.containsKey("share_target")){
            inviteTarget = new EpetTargetBean(data.getJSONObject("share_target"));
        }
        ArrayList<String> tags = new ArrayList<>();
        JSONArray tagList = data.getJSONArray("tags");
        // A missing tags array counts as zero tags, so the dialog is shown with an empty list.
        int tagCount = tagList == null ? 0 : tagList.size();
        if(tagCount>0){
            for (int i=0; i<tagCount; i++){
                tags.add(tagList.getString(i));
            }
        }
        // 创建对象
        CampLoadingDialog campLoadingDialog = new CampLoadingDialog.Builder()
                .setTitle(title)
                .setSubTitle(subTitle)
                .setButtonCancel(dialogType==1?"取消匹配":"邀请朋友")
                .setButtonSure("知道了")
                .setDialogType(dialogType)
                .setOnCancelClickListener(this::clickButton)
                .build(activity);
        campLoadingDialog.show(tags);
    }

    /**
     * Dismisses the matching dialog first. For type 1 it opens a confirmation whose confirm action
     * sends the cancel request. For other types it follows the share target, if one was received.
     * Always returns false.
     */
    public boolean clickButton(DialogInterface dialog, View view) {
        dialog.dismiss();
        if (dialogType == 1) {
            EpetDialog.showConfirmDialog(AppManager.newInstance().currentActivity(),
                    "",
                    "确定要取消吗？",
                    "",
                    "再等等看~",
                    "确定",
                    null,
                    (dialog1, view1) -> {
                        // Only the confirm action triggers the cancel POST; the other button has a
                        // null listener.
                        httpRequestDialogData();
                        return true;
                    });
        } else {
            if (null != inviteTarget) {
                inviteTarget.go(AppManager.newInstance().currentActivity());
            }
        }
        return false;
    }


    /**
     * 接口请求，取消弹窗
     */
    private void httpRequestDialogData() {
        // Built from cancel_param saved in apply; if that key was absent, the field holds whatever
        // getJSONObject returned for it.
        TreeMap<String, Object> parameters = new TreeMap<>();
        JSONHelper.putParamByJson(parameters, httpParam);
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        // A global loading indicator covers the request, and onComplete dismisses
                        // it.
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        if(null!= loadingDialog){
                            loadingDialog.dismiss();
                            loadingDialog=null;
                        }
                        // After a successful cancel, the activity in front at that moment receives
                        // a target callback with a null bean, if it is a BaseMallActivity.
                        Activity activity = AppManager.newInstance().currentActivity();
                        if(activity instanceof BaseMallActivity){
                            ((BaseMallActivity)activity).handlerTargetCallback(null);
                        }

                        return false;
                    }
                })
                .setRequestTag("camp/match.html?do=cancel")
                .setUrl("camp/match.html?do=cancel")
                .setParameters(parameters)
                .builder()
                .httpPost();
    }
}
