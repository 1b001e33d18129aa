/*
 * Shows the auto-match dialog: an avatar, an optional overlay animation, server-provided buttons,
 * and an auto-match switch. bindData fills the buttons and sets the switch from the recommend
 * flag. Each toggle posts a member-setting update, and the visuals change only after the server
 * confirms. Turning the switch on sends the request at once; turning it off goes through a
 * confirmation dialog first. The close button and any button item dismiss the dialog.
 */
package com.allavio.pet.life.cp.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.match.systemrecommend.CPSystemRecommendBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CPMatchingDialog extends Dialog {
    /**
     * The selected state of this icon is the switch's current value, and onClickAutoMatch reads it
     * to decide which way to toggle.
     */
    private final EpetImageView mAutomaticSwitch;
    private final EpetImageView mPhoto;
    private final EpetImageView mPhotoAnimation;
    private final CommonButtonLayout mButtonLayout;

    public CPMatchingDialog(Context context) {
        super(context);
        setContentView(R.layout.pet_life_cp_dialog_matching_layout);
        this.mPhoto = findViewById(R.id.pet_life_cp_matching_photo);
        this.mPhotoAnimation = findViewById(R.id.pet_life_cp_matching_photo_anim);
        this.mButtonLayout = findViewById(R.id.pet_life_cp_matching_buttons);
        this.mAutomaticSwitch = findViewById(R.id.pet_life_cp_matching_match_icon);
        findViewById(R.id.pet_life_cp_matching_close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.pet_life_cp_matching_match_switch_layout).setOnClickListener(this::onClickAutoMatch);
        // Every button item dismisses the dialog, whatever its bean or position.
        mButtonLayout.setOnButtonItemClickListener((view, bean, position) -> dismiss());
    }

    public void bindData(CPSystemRecommendBean data) {
        mButtonLayout.bindData(data.getButtons());
        handledAutoMatch(data.isOpenRecommend());
    }

    private void onClickAutoMatch(View view) {
        // Turning auto match off asks for confirmation first
        if (mAutomaticSwitch.isSelected()) {
            CPConfirmDialog dialog = new CPConfirmDialog(getContext());
            dialog.setTitle("自动匹配");
            dialog.setContext(getAutoMatchDialogContent());
            dialog.setButtonCancel("取消");
            dialog.setButtonSure("确认关闭");
            // The setting is sent only if the user confirms; cancelling leaves both the switch and
            // the server value unchanged.
            dialog.setOnSureClickListener((d, v) -> {
                httpSettingAutoMatching(false);
                return true;
            });
            dialog.show();
        } else {
            httpSettingAutoMatching(true);
        }
    }

    public void httpSettingAutoMatching(boolean isOpen) {
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("type", "member_setting");
        parameters.put("key", "open_recommend");
        // The flag is sent as the string "1" for on or "0" for off under the "open_recommend" key.
        parameters.put("value", isOpen ? "1" : "0");
        new HttpRequest
                .Builder(null)
                .setParameters(parameters)
                .setRequestTag("member/setting.html?do=update")
                .setUrl("member/setting.html?do=update")
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean bean) {
                        // The switch and images change only after success, so a failed request
                        // leaves the UI showing the previous state.
                        handledAutoMatch(isOpen);
                        return false;
                    }
                }).builder().httpPost();
    }

    public void handledAutoMatch(boolean isOpen) {
        mAutomaticSwitch.setSelected(isOpen);
        // On: an animated webp avatar plus an overlay animation. Off: a static default avatar with
        // the overlay cleared to null.
        if (isOpen) {
            mPhoto.loadWebpRes(R.drawable.pet_life_un_match_cp_matching_avatar_icon, null);
            mPhotoAnimation.loadWebpRes(R.mipmap.pet_life_cp_result_anim, null);
        } else {
            mPhoto.setDrawable(ContextCompat.getDrawable(mPhoto.getContext(), R.drawable.pet_life_un_match_cp_default_avatar));
            mPhotoAnimation.setDrawable(null);
        }
    }

    /**
     * Builds the confirmation text. The first item is a 15-size heading in a darker colour, and
     * the 13-size items that follow each start with a newline so they appear on separate lines.
     */
    public List<MixItemBean> getAutoMatchDialogContent() {
        List<MixItemBean> list = new ArrayList<>();
        list.add(new MixItemBean("关闭后：", 15, "#FF333333", true));
        list.add(new MixItemBean("\n1、宝贝将不会出现在伴侣广场 ", 13, "#FF666666", false));
        list.add(new MixItemBean("\n2、系统将不会自动推荐合适的伴侣", 13, "#FF666666", false));
        return list;
    }
}
