/*
 * A tip dialog with a "don't show again" toggle: the checkbox and its label both flip the
 * checkbox's selected state and save the opposite of it as the time-axis tip setting. The enter
 * button closes the dialog, and every dismissal notifies an optional listener.
 */
package com.allavio.mall.content.widget.dialog;

import android.content.Context;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.listener.DialogDismissListener;
import com.allavio.mall.common.util.service.impl.circle.CircleServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

public class TimeAxisTipDialog extends Dialog {

    private final EpetImageView mNoTipsCheckBox;
    private final EpetTextView mNoTipsText;
    private final EpetTextView mEnterBtn;
    private DialogDismissListener mDialogDismissListener;

    public TimeAxisTipDialog(Context context) {
        super(context);
        setContentView(R.layout.content_dialog_publish_image_time_node_layout);
        mNoTipsCheckBox = findViewById(R.id.content_time_node_checkbox);
        mNoTipsText = findViewById(R.id.time_node_text);
        mEnterBtn = findViewById(R.id.content_time_node_enter_btn);
        initEvent();
    }

    private void initEvent() {
        mNoTipsCheckBox.setOnClickListener(v -> setPromptAgain(v));
        mNoTipsText.setOnClickListener(v -> setPromptAgain(v));
        mEnterBtn.setOnClickListener(v -> dismiss());
    }

    private void setPromptAgain(View view) {
        boolean select =  mNoTipsCheckBox.isSelected();
        mNoTipsCheckBox.setSelected(!select);
        // A selected checkbox means "don't show again", so false is stored; for example, the first
        // tap selects it and saves false.
        CircleServiceImpl.getInstance().setTimeAxisTip(!mNoTipsCheckBox.isSelected());
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        mDialogDismissListener = dialogDismissListener;
    }

    @Override
    public void dismiss() {
        // Every dismiss path, including the enter button, reaches the listener after the dialog
        // has closed.
        super.dismiss();
        if (null != mDialogDismissListener) {
            mDialogDismissListener.dismiss();
        }
    }
}
