/*
 * Centered, non-full-width dialog offering to add a pet, with a photo view and a cancel view
 * handled by one click method. Cancel always closes the dialog. The photo view defers to an
 * optional listener, whose boolean result decides whether the dialog closes. Without a listener,
 * the dialog closes and routes to the add-pet screen with an empty argument.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class EpetAddPetDialog extends Dialog implements View.OnClickListener {
    private EpetImageView mPhotoView, mCancelView;
    private EpetTextView mContentView;
    private OnPhotoClickListener onPhotoClickListener;

    public EpetAddPetDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_add_pet_layout);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);
        mPhotoView = findViewById(R.id.common_dialog_add_pet_photo);
        mContentView = findViewById(R.id.common_dialog_add_pet_content);
        mCancelView = findViewById(R.id.common_dialog_add_pet_cancel);

        mPhotoView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_dialog_add_pet_cancel) {
            super.dismiss();
        } else if (v.getId() == R.id.common_dialog_add_pet_photo) {
            if (onPhotoClickListener != null) {
                // If the listener returns false, the dialog stays showing, and the listener can
                // close it later through the dialog instance passed in.
                if (onPhotoClickListener.clickAddPetPhoto(this, v)) {
                    super.dismiss();
                }
            } else {
                // Dismissing first means the dialog is already closed when the add-pet screen
                // opens.
                super.dismiss();
                EpetRouter.goAddPet(getContext(), "");
            }

        }
    }

    public interface OnPhotoClickListener {
        /**
         * 点击获取方法
         *
         * @return true 关闭弹窗，false 保持弹窗
         */
        boolean clickAddPetPhoto(Dialog dialog, View v);
    }
}
