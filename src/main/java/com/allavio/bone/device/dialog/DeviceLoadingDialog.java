/*
 * Bottom loading dialog with a title and an animated image that uses the base class's per-second
 * timeout to close itself.
 */
package com.allavio.bone.device.dialog;

import android.content.Context;
import android.view.Gravity;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.device.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 普通等待呼叫的默认效果
 */
public class DeviceLoadingDialog extends BaseDeviceLoadDialog {
    /**
     * 标题内容
     */
    private final EpetTextView mTitleView;

    /**
     * 动画内容
     */
    private final EpetImageView mAnimView;


    @Override
    protected int getLayoutRes() {
        return R.layout.device_common_dialog_wait_call_layout;
    }

    public DeviceLoadingDialog(Context context) {
        super(context);
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        // Back presses and outside touches cannot close it, so it closes only through code such as
        // dismissDialog or the base-class timeout.
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        //显示动画
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        mTitleView = (EpetTextView) findViewById(R.id.device_loading_dialog_title);
        mAnimView = (EpetImageView) findViewById(R.id.device_loading_dialog_anim);
        mAnimView.loadWebpRes(R.mipmap.device_loading, null);
    }

    @Override
    public void setTitle(String title) {
        // Replaces the base no-op, so titles passed through IDeviceLoadingDialog appear in this
        // layout.
        mTitleView.setText(title);
    }

    @Override
    public String getMessageId() {
        // Returns an empty string rather than the base class's null when no data has been bound.
        return mData == null ? "" : mData.getMessageId();
    }
}
