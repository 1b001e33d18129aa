/*
 * A bottom-sliding CP dialog with a title, rich content and one of two button layouts. A "confirm"
 * type shows cancel and sure, and a "know" type shows a single button. Every button dismisses the
 * dialog before anything else happens. Cancel and sure then call their listeners. The single
 * button opens a reward target instead of calling its listener when bindBean found reward data.
 * bindBean writes eventOpen and targetBean, and the single button's click handler reads them, so
 * bindBean has to run before the user taps.
 */
package com.allavio.pet.life.cp.dialog;

import android.content.Context;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.android.bean.RewardData;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.CPDialogBean;

public class CPCommonDialog extends Dialog {
    private final EpetTextView titleView;
    private final MixTextView contentView;
    private final EpetTextView buttonCancel;
    private final EpetTextView buttonSure;
    private final EpetTextView buttonNone;

    public CPCommonDialog(Context context) {
        super(context);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(R.layout.pet_life_cp_action_step_2_dialog_layout);
        titleView = findViewById(R.id.pet_life_cp_action_dialog_title);
        contentView = findViewById(R.id.pet_life_cp_action_dialog_content);
        buttonCancel = findViewById(R.id.pet_life_cp_action_dialog_button_cancel);
        buttonSure = findViewById(R.id.pet_life_cp_action_dialog_button_sure);
        buttonNone = findViewById(R.id.pet_life_cp_action_dialog_button_none);

        // Starts with no jump target, so the single button falls back to onNoneClickListener until
        // bindBean sees reward data.
        targetBean = null;

        // Cancel and sure dismiss unconditionally, so a listener cannot keep the dialog open.
        buttonCancel.setOnClickListener(view -> {
            super.dismiss();
            if (onCancelClickListener != null) {
                onCancelClickListener.clickButton(this, view);
            }
        });
        buttonSure.setOnClickListener(view -> {
            super.dismiss();
            if (onSureClickListener != null) {
                onSureClickListener.clickButton(this, view);
            }
        });
        buttonNone.setOnClickListener(view -> {
            super.dismiss();

            // The reward target is opened only when bindBean cleared eventOpen and the target is
            // non-empty; every other case goes to onNoneClickListener.
            if (!eventOpen && targetBean != null && !targetBean.isEmpty()) {
                targetBean.go(getContext());
            } else if (onNoneClickListener != null) {
                onNoneClickListener.clickButton(this, view);
            }
        });
    }


    public void setOnCancelClickListener(OnButtonClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnSureClickListener(OnButtonClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public void setOnNoneClickListener(OnButtonClickListener onNoneClickListener) {
        this.onNoneClickListener = onNoneClickListener;
    }

    private OnButtonClickListener onCancelClickListener;
    private OnButtonClickListener onSureClickListener;
    private OnButtonClickListener onNoneClickListener;
    /**
     * true means button taps go to the listeners; false means the single button opens targetBean.
     */
    private boolean eventOpen = true;
    private EpetTargetBean targetBean;


    /**
     * 绑定业务
     *
     * @param cpBean CP数据的基础类
     * @param mType  弹框的类型
     */
    public boolean bindBean(CPDialogBean cpBean, String mType) {
        // A null bean changes no views and returns the current eventOpen unchanged.
        if (null == cpBean) {
            return eventOpen;
        }

        titleView.setText(cpBean.getTitle());
        contentView.setText(cpBean.getContent());

        // "confirm" shows only cancel and sure, and resets eventOpen to true.
        if ("confirm".equals(mType)) {
            buttonNone.setVisibility(View.GONE);
            buttonCancel.setVisibility(View.VISIBLE);
            buttonSure.setVisibility(View.VISIBLE);
            eventOpen = true;
        } else if ("know".equals(mType)) {
            buttonNone.setVisibility(View.VISIBLE);
            buttonCancel.setVisibility(View.GONE);
            buttonSure.setVisibility(View.GONE);

            if (cpBean.getReward_data() != null) {
                RewardData rewardData = cpBean.getReward_data();
                // The label embeds the reward progress text, so a progress of "2/5" reads "查看获取进度
                // (2/5)".
                setButtonNone(String.format("查看获取进度 (%s)", rewardData.getReward_process()));
                targetBean = new EpetTargetBean(rewardData.getTarget());
                eventOpen = false;
            } else {
                // With no reward data the single button just calls its listener; a targetBean left
                // from an earlier bind is ignored because eventOpen is true.
                eventOpen = true;
            }
        }
        // Any mType other than "confirm" or "know" leaves button visibility and eventOpen as they
        // were. A false result tells the caller that the single button will open a reward page.
        return eventOpen;
    }

    public void setButtonCancel(String buttonName) {
        buttonCancel.setText(buttonName);
    }

    public void setButtonSure(String buttonName) {
        buttonSure.setText(buttonName);
    }

    public void setButtonNone(String buttonName) {
        buttonNone.setText(buttonName);
    }
}
