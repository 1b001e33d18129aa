/*
 * Shows upload progress as a non-cancellable centered dialog with a circular bar and an
 * "uploaded/total" label.
 */
package com.sytera.gallery.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.sytera.gallery.R;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.widget.CircleProgressBar;

/**
 * 上传进度提示
 */
public class UploadProgressDialog extends Dialog {
    private CircleProgressBar progressBar;
    private TextView mTitleView;
    public UploadProgressDialog(Context context) {
        super(context);
        super.setGravity(Gravity.CENTER);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        setContentView(R.layout.photo_dialog_upload_progress_layout);
        progressBar = findViewById(R.id.photo_dialog_upload_progress_bar);
        mTitleView = findViewById(R.id.photo_dialog_upload_progress_title);
    }

    /**
     * `total` must be nonzero, or the integer division throws `ArithmeticException`. For example,
     * rate 3 and total 8 give 300/8 = 37 percent and the text "3/8".
     */
    public void handledProgress(int rate, int total){
        int percent = rate * 100 / total;
        progressBar.setValueNoAnim(percent);
        mTitleView.setText(String.format("%s/%s",rate,total));
    }
}
