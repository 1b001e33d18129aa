/*
 * Invitation screen for pairing with a friend as a couple. It takes the user's own pairing code, a
 * share payload, an expiry text, a reward JSON and an optional friend code from the intent, and
 * finishes at once when the own code is empty. The reward block is shown only for a non-empty JSON
 * object, and the user's pet name and avatar come from the ShareCpInfo request. Buttons copy the
 * own code, share the payload, or search the typed friend code through SearchCp. A friend code
 * passed in the intent is filled in and searched automatically after 300 ms, and both requests
 * show loading on start and dismiss it on completion.
 */
package com.allavio.pet.life.cp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.pet.life.R;
import com.allavio.util.util.StringUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.TreeMap;

/**
 * CP邀请界面，用于邀请好友成为伴侣
 */
public class CPInvitationActivity extends BaseMallActivity {

    /**
     * Required; an empty value finishes the screen before any view is touched.
     */
    private String cpCode;
    /**
     * Passed to the share router; the share button does nothing while it is empty.
     */
    private String shareObject;
    private EpetImageView myPetAvatarView;
    private EpetTextView myPetNameView;
    private EditText friendCodeView;
    private TextView friendCodeHintView;
    /**
     * Created only when a friend code arrives in the intent, and set to null in onStop.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_invitation_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        cpCode = getIntent().getStringExtra("cp_code");
        shareObject = getIntent().getStringExtra("share_object");
        String expireTime = getIntent().getStringExtra("expire_time_format");
        String rewardJSONValue = getIntent().getStringExtra("cp_share_reward");
        String friendCPCode = getIntent().getStringExtra("match_cp_code");

        if (TextUtils.isEmpty(cpCode)) {
            finish();
            return;
        }
        View rewardGroup = findViewById(R.id.pet_life_cp_invitation_reward_group);
        EpetImageView rewardImage = findViewById(R.id.pet_life_cp_invitation_reward_icon);
        EpetTextView rewardTextView = findViewById(R.id.pet_life_cp_invitation_reward_value);
        myPetAvatarView = findViewById(R.id.pet_life_cp_invitation_my_pet_avatar);
        myPetAvatarView.configTransformations(new CenterCrop(), new CircleTransformation());
        myPetNameView = findViewById(R.id.pet_life_cp_invitation_my_pet_name);
        EpetTextView expireTimeView = findViewById(R.id.pet_life_cp_invitation_expire_time);
        EpetTextView cpCodeView = findViewById(R.id.pet_life_cp_invitation_cp_code);
        friendCodeView = findViewById(R.id.pet_life_cp_invitation_friend_code_edit);
        friendCodeHintView = findViewById(R.id.pet_life_cp_invitation_friend_code_edit_hint);

        // Registered before the friend code is filled in below, so the text watcher sees that text
        // and hides the hint.
        initEvent();

        cpCodeView.setText(cpCode);
        expireTimeView.setText(expireTime);
        // "{}" and empty strings are caught without parsing; a parsed object that is null or has
        // no keys also hides the reward block.
        if (TextUtils.isEmpty(rewardJSONValue) || "{}".equals(rewardJSONValue)) {
            rewardGroup.setVisibility(View.GONE);
        } else {
            JSONObject rewardItem = JSON.parseObject(rewardJSONValue);
            if (rewardItem == null || rewardItem.isEmpty()) {
                rewardGroup.setVisibility(View.GONE);
            } else {
                rewardGroup.setVisibility(View.VISIBLE);
                // The reward object supplies the image URL under "img" and the displayed amount
                // under "num".
                rewardImage.setImageUrl(rewardItem.getString("img"));
                rewardTextView.setText(rewardItem.getString("num"));
            }
        }
        httpRequestCpInfo(cpCode);

        if (!TextUtils.isEmpty(friendCPCode)) {
            friendCodeView.setText(friendCPCode);
            mHandler = new Handler(Looper.getMainLooper());
            // 延迟自动搜索传入的好友伴侣码
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClickSearchCode(friendCodeView);
                    if (mHandler != null) {
                        mHandler.removeCallbacks(this);
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler = null;
    }

    private void initEvent() {
        findViewById(R.id.pet_life_cp_invitation_code_copy).setOnClickListener(v -> {
            StringUtils.copyText(getContext(), cpCode);
            EpetToast.getInstance().show("复制成功");
        });
        // The same method serves the search button and the automatic search, which passes the edit
        // field as the view.
        findViewById(R.id.pet_life_cp_invitation_friend_code_search).setOnClickListener(this::onClickSearchCode);
        findViewById(R.id.pet_life_cp_invitation_friend_share_button).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(shareObject)) {
                EpetRouter.goShareByShareObject(getContext(), shareObject, "cp_share");
            }
        });
        friendCodeView.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String sequence) {
                // The hint view acts as a placeholder and shows only while the field is empty.
                if (TextUtils.isEmpty(sequence)) {
                    friendCodeHintView.setVisibility(View.VISIBLE);
                } else {
                    friendCodeHintView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void httpRequestCpInfo(String cp_code) {
        // Request parameters go in a TreeMap, which keeps them ordered by key.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("cp_code", cp_code);
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String requestTag) {
                super.onStart(requestTag);
                // Called through CPInvitationActivity.super so the base activity's loading view is
                // used from inside this anonymous callback.
                CPInvitationActivity.super.showLoading();
            }

            @Override
            public void onComplete(String requestTag) {
                super.onComplete(requestTag);
                CPInvitationActivity.super.dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean result) {
                // A missing or empty data object leaves the pet views blank. When "pet" is
                // present, its "pet_name" and "avatar" fill the header views.
                JSONObject dataObject = JSON.parseObject(result.getData());
                if (dataObject == null || dataObject.isEmpty()) {
                    return false;
                }
                JSONObject petObject = dataObject.getJSONObject("pet");
                if (petObject != null) {
                    myPetNameView.setText(petObject.getString("pet_name"));
                    myPetAvatarView.setImageUrl(petObject.getString("avatar"));
                }
                return false;
            }
        }).setRequestTag("cp/main.html?do=ShareCpInfo").setParameters(map).setUrl("cp/main.html?do=ShareCpInfo").builder().httpGet();
    }

    private void onClickSearchCode(View v) {
        // An empty code shows a toast and sends no request.
        String friendCode = friendCodeView.getText().toString();
        if (TextUtils.isEmpty(friendCode)) {
            super.showToast("请输入好友的伴侣码！");
            return;
        }

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("cp_code", friendCode);
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String requestTag) {
                super.onStart(requestTag);
                CPInvitationActivity.super.showLoading();
            }

            @Override
            public void onComplete(String requestTag) {
                super.onComplete(requestTag);
                CPInvitationActivity.super.dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean result) {
                // The search response is not read here; only the loading state changes.
                return false;
            }
        }).setRequestTag("cp/main.html?do=SearchCp").setParameters(map).setUrl("cp/main.html?do=SearchCp").builder().httpGet();
    }
}
