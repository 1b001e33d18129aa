/*
 * Second step of the 4G exchange: a bottom sheet showing the number of days to confirm. bindDays
 * puts the text in the days label. Cancel always closes, while the confirm button closes when no
 * OnButtonClickListener is set or when the listener returns true, so the listener can keep the
 * dialog open.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.device.R;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 用于4G 兑换
 * 确认兑换天数
 */
public class DF4GChange2Dialog extends Dialog {

    private OnButtonClickListener onButtonClickListener;
    private final EpetTextView editText;

    public DF4GChange2Dialog(Context context) {
        super(context);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setContentView(R.layout.device_dialog_feed_4g_change_2_layout);
        findViewById(R.id.df_4g_change_dialog_2_btn_cancel)
                .setOnClickListener(view -> dismiss());
        findViewById(R.id.df_4g_change_dialog_2_btn_sure)
                .setOnClickListener(this::onClickButtonNext);
        // Shows the days value passed to bindDays as is.
        editText = findViewById(R.id.df_4g_change_dialog_2_days);
    }

    public void bindDays(String days){
        editText.setText(days);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    private void onClickButtonNext(View view) {
        if (null == onButtonClickListener) {
            super.dismiss();
            return;
        }
        // A false return leaves the dialog open for the listener to close later.
        if (onButtonClickListener.clickButton(this, view)) {
            super.dismiss();
        }
    }

}
