/*
 * Bottom sheet that AddFeedDeviceDialog shows after the user declines adding a device. Like that
 * sheet, it ignores back, outside taps and cancel, so its single acknowledge button is the only
 * way to close it.
 */
package com.allavio.bone.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.home.R;

/**
 * 智能投喂设备添加成功提示语Dialog
 */
public class FeedDeviceApplianceTipDialog extends Dialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.home_dialog_feed_device_appliance_tip_layout;
    }

    public FeedDeviceApplianceTipDialog(Context context) {
        super(context);

        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        // Consuming the back key keeps the sheet open until the button is tapped.
        super.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        mKnowBtn = findViewById(R.id.know_btn);
        mKnowBtn.setOnClickListener(view -> dismiss());

    }

    private View mKnowBtn;

}
