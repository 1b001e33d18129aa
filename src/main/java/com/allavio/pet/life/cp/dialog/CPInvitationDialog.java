/*
 * A translucent activity, styled as a bottom dialog, that shows the user's own pairing code and an
 * optional share reward. It offers three invitation routes: an external share, sending an in-app
 * message to one chosen friend, and opening CPInvitationByCodeDialog to enter someone else's code.
 * initData parses the "param" extra into mParamObject. Each route reads mParamObject and does
 * nothing when it is null or empty. In the friend route, onClickWayJmd opens a chooser with
 * request code 192. onActivityResult collects the chosen uids, and 500 ms later sendInsideMessage
 * posts them with inside_share data to the in-site share endpoint.
 */
package com.allavio.pet.life.cp.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.pet.life.R;
import com.allavio.util.util.StringUtils;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CPInvitationDialog extends BaseMallActivity {
    private View rewardGroupView;
    private EpetImageView rewardIconView;
    private EpetTextView rewardValueView;
    private EpetTextView codeView;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_dialog_invitation_layout;
    }

    @Override
    public void finish() {
        super.finish();
        // Closing slides the screen down using the 300 ms exit animation resource.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
        super.onDestroy();
        // mHandler is cleared so the pending send runnable skips its removeCallbacks step after
        // destruction.
        mHandler = null;
    }


    @Override
    protected void initViews(Bundle res) {
        super.initViews(res);

        //关闭
        findViewById(R.id.pet_life_cp_invitation_dialog_close).setOnClickListener(view -> finish());

        rewardGroupView = findViewById(R.id.pet_life_cp_invitation_dialog_reward_group);
        rewardIconView = findViewById(R.id.pet_life_cp_invitation_dialog_reward_icon);
        rewardValueView = findViewById(R.id.pet_life_cp_invitation_dialog_reward_value);

        codeView = findViewById(R.id.pet_life_cp_invitation_dialog_cp_code);

        //微信好友
        findViewById(R.id.pet_life_cp_invitation_dialog_share_vx).setOnClickListener(this::onClickShare2VX);
        //JMD 站内分享
        findViewById(R.id.pet_life_cp_invitation_dialog_share_jmd).setOnClickListener(this::onClickWayJmd);

        // 查看匹配码，粘贴别人的CODE号
        findViewById(R.id.pet_life_cp_invitation_dialog_view_cp_code).setOnClickListener(this::onClickCpCode);

        // initData must run before initEvent is used, because the copy button reads mCpCode, which
        // only initData sets.
        initData();
        initEvent();
    }

    /**
     * Copy shows a toast and stops when mCpCode is empty; otherwise it copies the code with
     * StringUtils.copyText and confirms with a toast.
     */
    private void initEvent() {
        findViewById(R.id.pet_life_cp_invitation_dialog_code_copy).setOnClickListener(v -> {
            if (TextUtils.isEmpty(mCpCode)) {
                EpetToast.getInstance().show("伴侣码为空 ~");
            } else {
                StringUtils.copyText(getContext(), mCpCode);
                EpetToast.getInstance().show("复制成功~");
            }

        });
    }

    private JSONObject mParamObject;
    private String mCpCode;

    private void initData() {
        String param = getIntent().getStringExtra("param");
        // When the extra is missing or not a non-empty object, mParamObject stays null, so the
        // share and code-entry buttons do nothing.
        if (!JSONUtils.isNotEmptyObject(param)) {
            return;
        }

        mParamObject = JSON.parseObject(param);
        if (null == mParamObject || mParamObject.isEmpty()) {
            return;
        }

        String mCPCode = mParamObject.getString("cp_code");
        mCpCode = mCPCode;
        // String.format turns a missing cp_code into the text "伴侣码: null", while mCpCode stays
        // null and the copy button reports an empty code.
        codeView.setText(String.format("伴侣码: %s", mCPCode));

        JSONObject rewardData = mParamObject.getJSONObject("cp_share_reward");
        // The reward row shows the cp_share_reward image and amount only when that object exists
        // and has fields; otherwise the whole group is hidden.
        if (null != rewardData && !rewardData.isEmpty()) {
            rewardGroupView.setVisibility(View.VISIBLE);

            rewardIconView.setImageUrl(rewardData.getString("img"));
            rewardValueView.setText(rewardData.getString("num"));
        } else {
            rewardGroupView.setVisibility(View.GONE);
        }
    }

    /**
     * share_object is read as a string and parsed here; default_share_way is set to 0 before the
     * share router gets it, and the activity then closes.
     */
    private void onClickShare2VX(View view) {
        if (mParamObject == null || mParamObject.isEmpty()) {
            return;
        }

        String mShareObject = mParamObject.getString("share_object");
        if (TextUtils.isEmpty(mShareObject)) {
            return;
        }

        try {
            JSONObject shareObject = JSON.parseObject(mShareObject);
            if (null != shareObject) {
                shareObject.put("default_share_way", 0);

            }

            EpetRouter.goShareByShareObject(getContext(), shareObject, "cp_share");
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the friend chooser in single-select mode with "下一步" as its right button; the choice
     * comes back through onActivityResult under REQUEST_CODE_INVITE_FRIEND.
     */
    public void onClickWayJmd(View view) {
        JSONObject jumpObject = new JSONObject();
        jumpObject.put("show_friend_list", "1");
        jumpObject.put("is_single_choose", "1");
        jumpObject.put("right_button_name", "下一步");
        EpetRouter.goChooseFriend(getContext(), REQUEST_CODE_INVITE_FRIEND, jumpObject);
    }


    /**
     * Passes the three param fields to the code-entry screen and closes this one, so only the
     * code-entry screen remains on top.
     */
    private void onClickCpCode(View view) {
        if (mParamObject == null || mParamObject.isEmpty()) {
            return;
        }

        Intent intent = new Intent(getContext(), CPInvitationByCodeDialog.class);
        intent.putExtra("cp_code", mParamObject.getString("cp_code"));
        intent.putExtra("share_object", mParamObject.getString("share_object"));
        intent.putExtra("match_cp_code", mParamObject.getString("match_cp_code"));
        getContext().startActivity(intent);

        finish();
    }

    /**
     * The request code 192 ties the friend-chooser launch in onClickWayJmd to its branch in
     * onActivityResult.
     */
    private final int REQUEST_CODE_INVITE_FRIEND = 192;
    private Handler mHandler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_INVITE_FRIEND:
                if (resultCode == RESULT_OK) {
                    // The chosen users come from JSONHelper.parseSearchUserByJMD, not from the
                    // result Intent; an empty or null list sends nothing.
                    final List<UserBean> cpShareUIDList = JSONHelper.parseSearchUserByJMD();
                    if (null == cpShareUIDList || cpShareUIDList.isEmpty()) {
                        return;
                    }

                    List<String> UIDArray = new ArrayList<>();
                    for (UserBean uidItem : cpShareUIDList) {
                        UIDArray.add(uidItem.getUid());
                    }
                    // The uid list and a "," separator are passed to StringUtils.toString to build
                    // the single share_uid value.
                    final String uid = StringUtils.toString(UIDArray, ",");

                    if (JSONHelper.isEmpty(mParamObject)) {
                        return;
                    }
                    // Here share_object is read as a JSON object, and its inside_share member
                    // supplies the message fields.
                    final JSONObject shareObject = mParamObject.getJSONObject("share_object");
                    if (JSONHelper.isEmpty(shareObject)) {
                        return;
                    }

                    // The send runs on the main looper 500 ms after the result arrives, and the
                    // runnable removes itself after running.
                    mHandler = new Handler(Looper.getMainLooper());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendInsideMessage(uid, shareObject.getJSONObject("inside_share"));
                            if (null != mHandler) {
                                mHandler.removeCallbacks(this);
                            }
                        }
                    }, 500);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送邀请伴侣码的站内信
     *
     * @param UIDArray    被邀请好友的UID
     * @param insideShare 业务数据
     */
    private void sendInsideMessage(String UIDArray, JSONObject insideShare) {
        // share_uid carries the joined uids; share_type and share_param are copied from
        // inside_share as strings and sent with httpPost.
        final TreeMap<String, Object> map = new TreeMap<>();
        map.put("share_uid", UIDArray);
        map.put("share_type", insideShare.getString("share_type"));
        map.put("share_param", insideShare.getString("share_param"));
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String res) {
                        super.onStart(res);
                        CPInvitationDialog.this.showLoading();
                    }

                    @Override
                    public void onComplete(String res) {
                        super.onComplete(res);
                        CPInvitationDialog.this.dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String res, ReponseResultBean result) {
                        // Loading is dismissed in onSuccess and onError as well as in onComplete.
                        CPInvitationDialog.this.dismissLoading();
                        return false;
                    }

                    @Override
                    public boolean onError(String res, ReponseResultBean result) {
                        CPInvitationDialog.this.dismissLoading();
                        return super.onError(res, result);
                    }
                })
                .setParameters(map)
                .setUrl("member/notify/main.html?do=InSiteShare")
                .setRequestTag("member/notify/main.html?do=InSiteShare")
                .builder()
                .httpPost();
    }

    @Override
    public boolean isTranslucentBackGround() {
        // The background is translucent so the calling screen stays visible behind the
        // dialog-styled activity.
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
