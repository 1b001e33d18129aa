/*
 * Shows an explanation dialog whose close icon and acknowledge button both just dismiss it. The
 * constructor looks up both buttons right after setContentView, and only then attaches their
 * listeners in initEvent.
 */
package com.allavio.mall.content.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

/**
 * 除味说明说明弹窗
 */
public class SmellExplainDialog extends Dialog {
    private final EpetImageView mCloseBtn;
    private final EpetTextView mKnowBtn;
    public SmellExplainDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.content_dialog_smell_explain_layout);
        mCloseBtn = findViewById(R.id.content_smell_explain_dialog_close_btn);
        mKnowBtn = findViewById(R.id.content_smell_explain_dialog_know_btn);
        // Must run after both findViewById calls, since it dereferences both buttons.
        initEvent();
    }

    private void initEvent(){
        mCloseBtn.setOnClickListener(view -> SmellExplainDialog.this.dismiss());
        mKnowBtn.setOnClickListener(this::knowBtnClickEvent);
    }

    private void knowBtnClickEvent(View view){
        dismiss();
    }
}
