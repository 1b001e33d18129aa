/*
 * Confirmation dialog asking whether to set the food bin capacity to a given value, with the base
 * dialog's buttons in swapped roles: the sure view only closes it, while the cancel view reports
 * to onButtonClickListener and closes when the listener returns true, or at once when none is set.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;

import com.allavio.bone.device.R;
import com.allavio.bone.device.dialog.DeviceConfirmDialog;

public class CapacitySettingDialog extends DeviceConfirmDialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.device_feed_capacity_dialog_layout;
    }

    public CapacitySettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        mSureView.setOnClickListener(view -> dismiss());
        mCancelView.setOnClickListener(view -> {
            if (null != onButtonClickListener) {
                if (onButtonClickListener.clickButton(this, view)) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        });
    }

    /**
     * Has no effect when the layout provides no content view.
     */
    public void setValue(String value) {
        //设置内容文案
        if (null != mContentView) {
            mContentView.setText(String.format("确定要将储粮桶容量设置成%s吗?", value));
        }
    }

}
