/*
 * A two-button text entry dialog. Cancel dismisses it. Confirm checks that something was typed,
 * passes the text to an InputDialog.OnInputListener if one is set, and then dismisses.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;

public class NewInputDialog extends Dialog {

    private final EpetTextView mCancelBtn;
    private final EpetTextView mEnterBtn;
    private final EpetEditText mContent;
    private InputDialog.OnInputListener onInputListener;

    public NewInputDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.common_dialog_new_input_layout);
        mCancelBtn = findViewById(R.id.cancel_btn);
        mEnterBtn = findViewById(R.id.enter_btn);
        mContent = findViewById(R.id.content);
        initEvent();
    }

    private void initEvent() {
        mCancelBtn.setOnClickListener(view -> dismiss());
        mEnterBtn.setOnClickListener(view -> enterOnclick());
    }

    /**
     * Null or empty input shows a toast and keeps the dialog open. Unlike InputDialog, this
     * ignores the listener's return value: the dialog closes after any non-empty submit, whether
     * or not a listener is set.
     */
    private void enterOnclick() {
        Editable text = mContent.getText();
        if (text == null || TextUtils.isEmpty(text)) {
            EpetToast.getInstance().show("请输入开户行!");
            return;
        }
        if (onInputListener != null) {
            onInputListener.onTextReceived(this, mContent, text.toString());
        }
        dismiss();
    }

    public void setOnInputListener(InputDialog.OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
