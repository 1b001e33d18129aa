/*
 * Target operation that opens a friend-invitation dialog for the camp given by the target's
 * "camp_id" parameter. When a friend is picked, it POSTs "camp_id" and the chosen "receive_uid" to
 * the camp invite endpoint and closes the dialog. A loading indicator shows on the current
 * activity during the request.
 */
package com.allavio.bone.target;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.other.dialog.InvitationFriendDialog;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.TreeMap;

public class OperationInvitationFriendDialog implements ITargetOperation {

    /**
     * Shared by apply and invitationFriend. A TreeMap keeps the parameters sorted by key, and each
     * put replaces the earlier value for the same key.
     */
    private final TreeMap<String, Object> mParam = new TreeMap<>();

    @Override
    public void apply(Context context, TargetBean targetBean) {
        // A missing param object or an empty "camp_id" ends the operation silently, with no dialog
        // shown.
        JSONObject jsonObject = targetBean.getParam();
        if(null == jsonObject){
            return;
        }
        String campId = jsonObject.getString("camp_id");
        if(TextUtils.isEmpty(campId)){
            return;
        }
        mParam.put("camp_id", campId);

        InvitationFriendDialog dialog = new InvitationFriendDialog(context);
        dialog.setCampId(campId);
        // The request is started before the dialog is dismissed. Each selection sends its own
        // invite using the camp id stored above.
        dialog.setOnSelectListener(id -> {
            invitationFriend(id);
            // 关闭弹窗
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 邀请好友
     *
     * @param id 玩家id
     */
    private void invitationFriend(String id) {
        // Adds "receive_uid" beside the "camp_id" stored by apply, so apply must run first.
        mParam.put("receive_uid", id);

        // The activity is captured once, when the request is built, and the loading callbacks
        // below use that same activity.
        Activity activity = AppManager.newInstance().currentActivity();
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        if (null != activity) {
                            LoadingHelper.newInstance().show(activity);
                        }
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        super.onStart(url);
                        if (null != activity) {
                            LoadingHelper.newInstance().dismiss();
                        }
                    }

                    @Override
                    public boolean onSuccess(String result, ReponseResultBean resultBean) {
                        return false;
                    }
                })
                .setRequestTag("camp/main.html?do=invite")
                .setParameters(mParam)
                .setUrl("camp/main.html?do=invite")
                .builder().httpPost();
    }
}
