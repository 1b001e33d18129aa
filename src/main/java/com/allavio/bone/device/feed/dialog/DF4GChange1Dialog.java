/*
 * Bottom-sheet dialog where the user types a 4G exchange code and taps next. Cancel just closes
 * it; next hands the code to OnCodeInputListener, and the dialog stays open so the listener
 * decides when to dismiss it.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.device.R;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetToast;

/**
 * 用于4G 兑换
 * 输入兑换码
 */
public class DF4GChange1Dialog extends Dialog {

    public interface OnCodeInputListener {
        /**
         * view is the edit field rather than the clicked button, and code is the non-empty text as
         * entered.
         */
        void inputChangeCode(View view, String code);
    }

    private OnCodeInputListener onCodeInputListener;
    private final EpetEditText editText;

    public DF4GChange1Dialog(Context context) {
        super(context);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setContentView(R.layout.device_dialog_feed_4g_change_1_layout);
        findViewById(R.id.df_4g_change_dialog_btn_cancel)
                .setOnClickListener(view -> dismiss());
        findViewById(R.id.df_4g_change_dialog_btn_next)
                .setOnClickListener(this::onClickButtonNext);

        editText = findViewById(R.id.df_4g_change_dialog_edit);
        // Hint and typed text use different sizes and weights so the placeholder looks lighter
        // than the code.
        editText.setHintTextSize(14);
        editText.setNormalTextSize(18);
        editText.setHintTypeFace(Typeface.DEFAULT);
        editText.setTextTypeFace(Typeface.DEFAULT_BOLD);
    }

    public void setOnCodeInputListener(OnCodeInputListener listener) {
        this.onCodeInputListener = listener;
    }

    private void onClickButtonNext(View view) {
        Editable editable = editText.getText();
        if (null != editable) {
            // A null or empty Editable falls through to the invalid-code toast; text without a
            // listener makes the tap do nothing.
            if (!TextUtils.isEmpty(editable)) {
                if (null != onCodeInputListener) {
                    onCodeInputListener.inputChangeCode(editText, editable.toString());
                }
                return;
            }
        }
        EpetToast.getInstance().show("无效的兑换码，请重新输入");
    }

}
