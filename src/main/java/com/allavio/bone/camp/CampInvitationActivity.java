/*
 * Translucent invitation sheet for a camp. It reads a JSON parameter stored in SystemConfig under
 * the intent's key, shows the invite code and an optional reward, and offers copy, share and
 * invite-a-friend actions. If the parameter is missing the page closes at once. Once read, the
 * parameter is removed, so each key serves one opening. After friends are chosen, onActivityResult
 * joins their uids and, 500 ms later on the main looper, posts an in-site share built from
 * shareObj's inside_share object.
 */
package com.allavio.bone.camp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 营地分享
 */
public class CampInvitationActivity extends BaseMallActivity {
    /**
     * Invite code from the temp parameter; the copy button checks it for null or empty.
     */
    private String code;
    /**
     * The share_obj from the temp parameter; both share paths return early if it is null or empty.
     */
    private JSONObject shareObj;

    /**
     * Request code passed to the friend chooser and matched in onActivityResult.
     */
    private final int REQUEST_CODE_INVITE_FRIEND = 192;
    /**
     * Created only when a friend result arrives and cleared in onStop; the delayed task checks it
     * for null.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_camp_dialog_invitation_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after finish so the closing uses no enter animation and slides out toward the
        // bottom.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler = null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        String key = getIntent().getStringExtra("key");
        // The data comes from SystemConfig by key rather than from the intent extras themselves.
        Object object = SystemConfig.getTempParam(key);
        if(null == object){
            finish();
            return;
        }
        // Removed right after the read, so a second lookup with the same key returns null.
        SystemConfig.removeTempParam(key);
        JSONObject tempParam = (JSONObject)object;
        findViewById(R.id.chat_camp_matching_invitation_dialog_close).setOnClickListener(v -> finish());
        View rewardGroup =findViewById(R.id.chat_camp_matching_invitation_dialog_reward_group);
        EpetImageView rewardIcon = findViewById(R.id.chat_camp_matching_invitation_dialog_reward_icon);
        EpetTextView rewardValue = findViewById(R.id.chat_camp_matching_invitation_dialog_reward_value);
        EpetTextView cpCode = findViewById(R.id.chat_camp_matching_invitation_dialog_cp_code);
        findViewById(R.id.chat_camp_matching_invitation_dialog_code_copy).setOnClickListener(v -> {
            if(TextUtils.isEmpty(code)){
                EpetToast.getInstance().show("邀请码为空");
            }else{
                StringUtils.copyText(getContext(), code);
                EpetToast.getInstance().show("复制成功~");
            }
        });
        findViewById(R.id.chat_camp_matching_invitation_dialog_share_vx).setOnClickListener(this::onClickShare2VX);
        findViewById(R.id.chat_camp_matching_invitation_dialog_view_jmd).setOnClickListener(this::onClickWayJmd);

        // Fields are set after the listeners are attached; the listeners read them only when
        // clicked.
        code = tempParam.getString("code");
        shareObj = tempParam.getJSONObject("share_obj");
        // If code is missing, String.format writes the text null after the label.
        cpCode.setText(String.format("营地邀请码: %s", code));
        JSONObject rewardObject = tempParam.getJSONObject("reward");
        // Hides the reward group when reward is absent or empty. Otherwise reward_icon is parsed
        // into an ImageBean and reward_num is shown as text.
        if(null == rewardObject || rewardObject.isEmpty()){
            rewardGroup.setVisibility(View.GONE);
        }else{
            rewardGroup.setVisibility(View.VISIBLE);
            ImageBean imageBean = new ImageBean();
            imageBean.parserJson4(rewardObject.getJSONObject("reward_icon"));
            rewardIcon.setImageBean(imageBean);
            rewardValue.setText(rewardObject.getString("reward_num"));
        }
    }

    private void onClickShare2VX(View view){
        if(null != shareObj && !shareObj.isEmpty()){
            // Changes shareObj in place before handing it to the share router, then closes the
            // sheet.
            shareObj.put("default_share_way", 0);
            EpetRouter.goShareByShareObject(getContext(), shareObj, "cp_share");
            finish();
        }
    }

    public void onClickWayJmd(View view) {
        JSONObject param = new JSONObject();
        // Opens the chooser with the friend list shown and only one choice allowed.
        param.put("show_friend_list", "1");
        param.put("is_single_choose", "1");
        EpetRouter.goChooseFriend(getContext(), REQUEST_CODE_INVITE_FRIEND, param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INVITE_FRIEND && resultCode == Activity.RESULT_OK) {
            // The chosen users are read through JSONHelper, not from the result intent.
            List<UserBean> userList = JSONHelper.parseSearchUserByJMD();
            if(null == userList || userList.isEmpty()){
                return;
            }

            // Collects one uid per chosen user, in list order.
            List<String> uidList = new ArrayList<>();
            for (UserBean item : userList) {
                uidList.add(item.getUid());
            }

            String uids = StringUtils.toString(uidList, ",");
            if(null == shareObj || shareObj.isEmpty()){
                return;
            }

            // The share is posted after 500 ms on the main looper instead of immediately.
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendInsideMessage(uids, shareObj.getJSONObject("inside_share"));
                    if(null != mHandler){
                        // Removes this runnable from the handler after it has run.
                        mHandler.removeCallbacks(this);
                    }
                }
            }, 500);
        }
    }

    private void sendInsideMessage(String uids, JSONObject inside_share) {
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("share_uid", uids);
        // share_type and share_param are copied as strings from inside_share.
        paramsMap.put("share_type", inside_share.getString("share_type"));
        paramsMap.put("share_param", inside_share.getString("share_param"));

        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {

                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        // The loading view shown here is dismissed in onComplete, onSuccess and
                        // onError.
                        showLoading();
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean reponseResultBean) {
                        dismissLoading();
                        // On success the only work is hiding the loading view.
                        return false;
                    }

                    @Override
                    public boolean onError(String requestTag, ReponseResultBean reponseResultBean) {
                        dismissLoading(); //取消加载的载动画
                        // Errors still go to the base callback after the loading view is hidden.
                        return super.onError(requestTag, reponseResultBean);
                    }
                })
                .setParameters(paramsMap)
                .setUrl("member/notify/main.html?do=InSiteShare")
                .setRequestTag("member/notify/main.html?do=InSiteShare")
                .builder()
                .httpPost();
    }

}
