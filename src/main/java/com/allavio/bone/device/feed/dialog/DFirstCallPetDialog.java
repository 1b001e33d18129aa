/*
 * Shows a full-width bottom sheet that slides up and down the first time a pet is called, with two
 * buttons that each pass their click to an optional listener. Each button dismisses the dialog
 * when it has no listener. With a listener, it dismisses only when the listener returns true, so
 * returning false keeps the dialog open.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.device.R;

/**
 * 描述：第一次呼叫宠物提示框
 */
public class DFirstCallPetDialog extends Dialog {

    private OnButtonClickListener onButtonClick1Listener;
    private OnButtonClickListener onButtonClick2Listener;

    public DFirstCallPetDialog(Context context) {
        super(context);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);

        // The layout must be set before the two findViewById calls below, or they would find no
        // buttons to wire.
        super.setContentView(R.layout.device_dialog_feed_call_pet_first_layout);

        findViewById(R.id.df_dialog_call_pet_first_btn1).setOnClickListener(this::onClickButton1);
        findViewById(R.id.df_dialog_call_pet_first_btn2).setOnClickListener(this::onClickButton2);
    }

    public void setOnButtonClick1Listener(OnButtonClickListener onButtonClick1Listener) {
        this.onButtonClick1Listener = onButtonClick1Listener;
    }

    public void setOnButtonClick2Listener(OnButtonClickListener onButtonClick2Listener) {
        this.onButtonClick2Listener = onButtonClick2Listener;
    }

    /**
     * With no listener set, the dialog closes. With one set, it closes only if clickButton returns
     * true. onClickButton2 follows the same rule for the second button.
     */
    private void onClickButton1(View view){
        if(this.onButtonClick1Listener == null){
            super.dismiss();
            return;
        }
        if(this.onButtonClick1Listener.clickButton(this, view)) {
            super.dismiss();
        }
    }

    private void onClickButton2(View view){
        if(this.onButtonClick2Listener == null){
            super.dismiss();
            return;
        }
        if(this.onButtonClick2Listener.clickButton(this, view)) {
            super.dismiss();
        }
    }
}
