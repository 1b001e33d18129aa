/*
 * Lets the user pick from a bottom sheet how many portions of food to dispense, then passes that
 * count to a listener. The picker has a minimum of 1, starts from the last count saved in
 * preferences and saves every change, so the dialog reopens with the previous choice. The confirm
 * button does not dismiss the dialog and does nothing without a listener; only the close button
 * dismisses it.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.device.R;
import com.allavio.bone.device.view.DeviceNumberPicker;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.widget.EpetToast;

/**
 * 描述：出粮份数弹窗
 */
public class PreFeedDialog extends Dialog {

    public PreFeedDialog(Context context) {
        super(context);
        super.setGravity(Gravity.BOTTOM);

        super.setFullScreenWidth(true);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        findViewById(R.id.df_dialog_feed_weight_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.df_dialog_feed_weight_button).setOnClickListener(this::onClickButton);
        mNumberPicker = findViewById(R.id.df_dialog_feed_weight_number);
        mNumberPicker.setMinNumber(1);
        mNumberPicker.setNumber(EpetPrePreferences.newInstance().getIntDate(KEY_OUT_NUMBER, 1));
        // Saved counts are clamped to at least 1, so a change to 0 is stored as 1 and a count
        // below 1 is never restored.
        mNumberPicker.setOnNumberChangedListener(number -> EpetPrePreferences.newInstance().putIntDate(KEY_OUT_NUMBER, Math.max(1, number)));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_feed_dialog_feed_weight_layout;
    }

    private final String KEY_OUT_NUMBER = "device_feed_out_number";

    private final DeviceNumberPicker mNumberPicker;

    private OnFeedOutListener onFeedOutListener;

    public void setOnFeedOutListener(OnFeedOutListener onFeedOutListener) {
        this.onFeedOutListener = onFeedOutListener;
    }

    public void setMaxOutNumber(int maxOutNumber){
        mNumberPicker.setMaxNumber(maxOutNumber);
        // The saved count is applied again once the maximum is set, not only in the constructor,
        // where no maximum had been set yet.
        mNumberPicker.setNumber(EpetPrePreferences.newInstance().getIntDate(KEY_OUT_NUMBER, 1));
    }

    private void onClickButton(View view){
        int number = mNumberPicker.getNumber();
        // The toast covers a picker value below 1. In that case the listener is not called and the
        // dialog stays open.
        if(number<1){
            EpetToast.getInstance().show("请选择出粮份数 ~ ");
            return;
        }

        if(onFeedOutListener == null){
            return;
        }
        onFeedOutListener.onOutFeed(this, view, number);
    }

    public interface OnFeedOutListener {
        void onOutFeed(PreFeedDialog dialog, View view, int number);
    }
}
