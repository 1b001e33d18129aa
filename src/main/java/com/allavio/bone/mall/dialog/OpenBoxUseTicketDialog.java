/*
 * Dialog that asks whether to use a ticket when opening a box. The close button dismisses it.
 * Cancel and confirm run whatever listeners the caller sets, and nothing here closes the dialog
 * for them.
 */
package com.allavio.bone.mall.dialog;

import android.content.Context;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.mall.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 *  开启是否使用票券对话框
 */
public class OpenBoxUseTicketDialog extends Dialog {
    private final EpetImageView mCloseBtn;
    private final EpetTextView mCancelBtn;
    private final EpetTextView mEnterBtn;

    public OpenBoxUseTicketDialog(Context context) {
        super(context);
        setContentView(R.layout.mall_box_dialog_open_box_use_ticket_layout);
        mCloseBtn = findViewById(R.id.close_btn);
        //取消
        mCancelBtn = findViewById(R.id.cancel_btn);
        //使用
        mEnterBtn = findViewById(R.id.enter_btn);
        initEvent();
    }


    private void initEvent() {
        //关闭
        mCloseBtn.setOnClickListener(view -> dismiss());
    }

    /**
     * This class sets no handler on the cancel button other than the one passed here.
     */
    public void setCancelClickListener(View.OnClickListener clickListener) {
        mCancelBtn.setOnClickListener(clickListener);
    }


    /**
     * A view keeps one click listener, so a later call replaces the earlier one.
     */
    public void setEnterClickListener(View.OnClickListener clickListener) {
        mEnterBtn.setOnClickListener(clickListener);
    }
}
