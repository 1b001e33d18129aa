/*
 * Centred, non-full-width update dialog that shows an update picture with a close button and an
 * enter button. The close button always dismisses. The enter button dismisses only when no
 * listener is set or when the listener returns true, so the listener can keep the dialog open.
 * `setBean` applies the version data and can switch the dialog into a forced mode.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.service.impl.version.VersionCheckBean;
import com.allavio.mall.common.widget.EpetImageView;

public class AppUpdateDialog extends Dialog{

    private EpetImageView mUpdateImageBg;
    private EpetImageView mCloseBtn;
    private EpetImageView mEnterBtn;
    private UpdateDialogEventListener mUpdateDialogEventListener;

    public AppUpdateDialog(Context context) {
        super(context);
        // The content view must be set before the `findViewById` lookups below, or they would find
        // nothing.
        super.setContentView(R.layout.common_dialog_update_layout);
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);

        mUpdateImageBg = findViewById(R.id.common_dialog_update_bg);
        mCloseBtn = findViewById(R.id.common_dialog_update_close_btn);
        mEnterBtn = findViewById(R.id.common_dialog_update_enter_btn);
        initEvent();
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(v -> dismiss());
        mEnterBtn.setOnClickListener(v -> {
            // With no listener, enter acts like close.
            if(null==mUpdateDialogEventListener){
               dismiss();
            }else {
                if(mUpdateDialogEventListener.enterCallBack()){
                    dismiss();
                }
            }
        });
    }

    public void setBean(VersionCheckBean bean){
        // Forced mode blocks back-press and outside-touch cancelling and hides close, so enter is
        // the only way out. Nothing here switches it back on the same instance.
        if(bean.getEnforce_update()){
            super.setCancelable(false);
            super.setCanceledOnTouchOutside(false);
            mCloseBtn.setVisibility(View.GONE);
        }
        // The picture is set whether or not the update is enforced.
        mUpdateImageBg.setImageBean(bean.getUpdate_pic());
    }

    public void setUpdateDialogEventListener(UpdateDialogEventListener updateDialogEventListener) {
        this.mUpdateDialogEventListener = updateDialogEventListener;
    }

    public interface UpdateDialogEventListener{
        /** @return 返回true 代表dialog对话框  消失  反之不消失 */
        boolean enterCallBack();
    }
}
