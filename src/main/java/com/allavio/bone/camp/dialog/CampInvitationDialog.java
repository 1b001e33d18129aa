/*
 * Shows a bottom sheet with a CP code, an optional share reward and a share action, all taken from
 * the JSONObject given to bindData. bindData keeps that object and fills the views, and the click
 * handlers read the kept object and the code, so they act on nothing until data is bound. The code
 * can be copied to the clipboard, and sharing routes through EpetRouter before the sheet closes.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.StringUtils;

public class CampInvitationDialog extends Dialog {
    private final View rewardGroupView;
    private final EpetImageView rewardIconView;
    private final EpetTextView rewardValueView;
    private final EpetTextView codeView;
    private JSONObject object;
    private String code;

    public CampInvitationDialog(Context context) {
        super(context);
        // Slides up from the bottom on show and back down on dismiss, spanning the full screen
        // width.
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setContentView(R.layout.chat_camp_dialog_invitation_layout);
        findViewById(R.id.chat_camp_matching_invitation_dialog_close).setOnClickListener(view -> dismiss());
        rewardGroupView = findViewById(R.id.chat_camp_matching_invitation_dialog_reward_group);
        rewardIconView = findViewById(R.id.chat_camp_matching_invitation_dialog_reward_icon);
        rewardValueView = findViewById(R.id.chat_camp_matching_invitation_dialog_reward_value);
        codeView = findViewById(R.id.chat_camp_matching_invitation_dialog_cp_code);
        findViewById(R.id.chat_camp_matching_invitation_dialog_code_copy).setOnClickListener(view -> {
            // Before bindData has set a code, copying only shows a toast.
            if (TextUtils.isEmpty(code)) {
                EpetToast.getInstance().show("CP码为空");
                return;
            }
            StringUtils.copyText(getContext(), code);
            EpetToast.getInstance().show("复制成功");
        });
        findViewById(R.id.chat_camp_matching_invitation_dialog_share_vx).setOnClickListener(this::onClickShare2VX);
        findViewById(R.id.chat_camp_matching_invitation_dialog_view_jmd).setOnClickListener(this::onClickCpCode);
    }

    public void bindData(JSONObject object) {
        // The object is stored before the empty check, so the click handlers see exactly what was
        // last bound, even an empty object.
        this.object = object;
        if (object == null || object.isEmpty()) {
            return;
        }
        code = object.getString("cp_code");
        codeView.setText(String.format("CP码: %s", code));
        JSONObject cpShareReward = object.getJSONObject("cp_share_reward");
        // A missing or empty cp_share_reward hides the whole reward row; otherwise its img and num
        // fill the icon and value.
        if (cpShareReward == null || cpShareReward.isEmpty()) {
            rewardGroupView.setVisibility(View.GONE);
        } else {
            rewardGroupView.setVisibility(View.VISIBLE);
            rewardIconView.setImageUrl(cpShareReward.getString("img"));
            rewardValueView.setText(cpShareReward.getString("num"));
        }
    }

    private void onClickShare2VX(View view) {
        if (object == null || object.isEmpty()) {
            return;
        }
        String shareObject = object.getString("share_object");
        // The sheet closes only when share_object is present and sharing was started.
        if (!TextUtils.isEmpty(shareObject)) {
            EpetRouter.goShareByShareObject(getContext(), shareObject, "cp_share");
            dismiss();
        }
    }

    private void onClickCpCode(View view) {
        if (object == null || object.isEmpty()) {
            return;
        }

    }
}
