/*
 * Shows an app-update prompt made of a picture with close and enter buttons, centered and not full
 * width. The constructor inflates the layout, looks up the three image views and wires the clicks.
 * setBean then fills the picture and, for a forced update, locks the dialog open so that only the
 * enter button can dismiss it. Whether enter closes the dialog is decided by the optional
 * listener.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.service.impl.version.VersionCheckBean;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * App版本更新提示弹窗
 */
public class AppUpdateImageOldDialog extends Dialog {

    private final EpetImageView mUpdateImageBg;
    private final EpetImageView mCloseBtn;
    private final EpetImageView mEnterBtn;
    private UpdateDialogEventListener mUpdateDialogEventListener;

    public AppUpdateImageOldDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_update_image_old_layout);
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);

        mUpdateImageBg = (EpetImageView) findViewById(R.id.common_dialog_update_bg);
        mCloseBtn = (EpetImageView) findViewById(R.id.common_dialog_update_close_btn);
        mEnterBtn = (EpetImageView) findViewById(R.id.common_dialog_update_enter_btn);
        initEvent();
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(view -> dismiss());
        // With no listener, enter just closes the dialog. With one, it closes only when
        // enterCallBack returns true, so returning false keeps a forced-update prompt on screen.
        mEnterBtn.setOnClickListener(view -> {
            if(mUpdateDialogEventListener == null) {
                dismiss();
                return;
            }
            if(mUpdateDialogEventListener.enterCallBack()) {
                dismiss();
            }
        });
    }

    public void setBean(VersionCheckBean bean) {
        // A forced update turns off back-key and outside-touch cancelling and hides the close
        // button; nothing in this class turns them back on.
        if (bean.getEnforce_update()) {
            super.setCancelable(false);
            super.setCanceledOnTouchOutside(false);
            mCloseBtn.setVisibility(View.GONE);
        }
        mUpdateImageBg.setImageBean(bean.getUpdate_pic());
    }

    public interface UpdateDialogEventListener{
        boolean enterCallBack();
    }

    public void setUpdateDialogEventListener(UpdateDialogEventListener mUpdateDialogEventListener){
        this.mUpdateDialogEventListener = mUpdateDialogEventListener;
    }
}
