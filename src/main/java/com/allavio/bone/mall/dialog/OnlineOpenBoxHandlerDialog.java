/*
 * Bottom sheet offering to continue a box that is already being opened or to open a new one. Both
 * choices route to "blind_box_account" with the caller's parameters, and an optional countdown
 * bubble is shown. The application's per-second listeners tick the bubble from show until dismiss,
 * onStop or the dismiss listener runs; each of these unregisters it and drops the reference.
 */
package com.allavio.bone.mall.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.view.detail.CountDownBubbleView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

public class OnlineOpenBoxHandlerDialog extends Dialog {
    private CountDownBubbleView mCountDownBubble;

    public OnlineOpenBoxHandlerDialog(Context context, HashMap<String, String> map, long countDown) {
        super(context);
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        setContentView(R.layout.mall_box_dialog_online_open_box_handler_layout);
        mCountDownBubble = findViewById(R.id.open_box_count_down_bubble);
        LinearLayout hasPreOpeningBtn = findViewById(R.id.has_pre_opening_box_btn);
        LinearLayout openNewBox = findViewById(R.id.open_new_box_btn);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());

        hasPreOpeningBtn.setOnClickListener(v -> {
            dismiss();
            EpetRouter.goPage(v.getContext(), "blind_box_account", map);
        });

        openNewBox.setOnClickListener(v -> {
            dismiss();
            // Writes trade_id "0" into the caller's own map, so whoever passed the map sees the
            // change.
            map.put("trade_id", "0");
            EpetRouter.goPage(v.getContext(), "blind_box_account", map);
        });

        // A countdown below 2, e.g. 0 or 1, hides the bubble. A value of 2 or more starts it, and
        // the bubble hides itself when the countdown ends.
        if (countDown < 2) {
            mCountDownBubble.setVisibility(View.GONE);
        } else {
            mCountDownBubble.start(countDown);
            mCountDownBubble.setCountDownListener(view -> mCountDownBubble.setVisibility(View.GONE));
        }
    }

    @Override
    public void show() {
        super.show();

        // The bubble is registered only after the dialog is visible, so it is not ticked before
        // then.
        BaseApplication.addOnSecondListener(mCountDownBubble);
        setOnDismissListener(dialog -> {
            BaseApplication.removeOnSecondListener(mCountDownBubble);
            mCountDownBubble = null;
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BaseApplication.removeOnSecondListener(mCountDownBubble);
        mCountDownBubble = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.removeOnSecondListener(mCountDownBubble);
        mCountDownBubble = null;
    }
}
