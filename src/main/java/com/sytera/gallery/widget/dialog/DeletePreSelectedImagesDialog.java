/*
 * Bottom-anchored, full-width confirmation sheet for deleting pre-selected images. It slides up
 * when shown and down when dismissed, and its delete button is labelled with the selection count.
 * Cancel dismisses the sheet, while the delete action is left to a listener the caller supplies.
 */
package com.sytera.gallery.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.sytera.gallery.R;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 描述: 删除提前选择的图片
 */
public class DeletePreSelectedImagesDialog extends Dialog {
    private final EpetTextView mDeleteBtn;
    private final EpetTextView mCancelBtn;

    public DeletePreSelectedImagesDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.gallery_dialog_delete_pre_image_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);

        mDeleteBtn = findViewById(R.id.delete_btn);
        mCancelBtn = findViewById(R.id.cancel_btn);
        initEvent();
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    public void show(String selectCount) {
        // A null or empty count returns before anything is shown, so the sheet never appears
        // without a count.
        if (TextUtils.isEmpty(selectCount)) {
            return;
        }
        // For a count of "3" the button reads 删除 3 项.
        mDeleteBtn.setText(String.format("删除 %s 项", selectCount));
        super.show();
    }

    private void initEvent() {
        mCancelBtn.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * The delete button does not dismiss the sheet by itself, and the supplied listener replaces
     * any earlier one, so the listener must call dismiss if the sheet should close.
     */
    public void setDeleteBtnClickListener(View.OnClickListener onClickListener) {
        mDeleteBtn.setOnClickListener(onClickListener);
    }
}
