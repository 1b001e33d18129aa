/*
 * A centered notification-permission prompt that ignores taps outside it. Its close icon dismisses
 * it, and its main button runs whatever listener the caller supplies.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;

/**
 * 通知权限提示对话框
 */
public class NotifyPermissionDialog extends Dialog {

    private final View mButtonView;

    public NotifyPermissionDialog(@NonNull Context context) {
        super(context);
        super.setCanceledOnTouchOutside(false);
        setContentView(R.layout.common_dialog_notify_permission_layout);
        super.setGravity(Gravity.CENTER);

        findViewById(R.id.common_dialog_notify_permission_close).setOnClickListener(view -> dismiss());
        mButtonView = findViewById(R.id.common_notify_dialog_button);
    }

    /**
     * Replaces the main button's listener. The dialog does not dismiss itself on that click, so
     * the listener has to call dismiss when needed.
     */
    public void setOnClickButtonListener(View.OnClickListener listener){
        mButtonView.setOnClickListener(listener);
    }
}
