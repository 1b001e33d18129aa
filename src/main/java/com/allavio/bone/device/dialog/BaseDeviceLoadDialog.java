/*
 * Loading dialog that closes itself after a timeout. showDialog registers it for the application's
 * once-per-second callback, and each tick counts toward mTimeOut; reaching it dismisses the dialog
 * and unregisters it. dismissDialog unregisters directly.
 */
package com.allavio.bone.device.dialog;

import android.content.Context;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.interfase.IDeviceLoadingDialog;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;

public class BaseDeviceLoadDialog extends Dialog implements IDeviceLoadingDialog, OnGlobalSecondListener {
    protected BaseLoadingBean mData;
    private int mTimeOut = 10;
    /**
     * Counts ticks since the last timeout; only the timeout branch resets it to zero.
     */
    protected int mLoadingTime = 0;

    public BaseDeviceLoadDialog(Context context) {
        super(context);
    }

    @Override
    public void showDialog() {
        super.show();
        BaseApplication.addOnSecondListener(this);
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void dismissDialog() {
        super.dismiss();
        BaseApplication.removeOnSecondListener(this);
    }


    @Override
    public void bindData(BaseLoadingBean loadingBean) {
        this.mData = loadingBean;
    }

    @Override
    public boolean isShowLoading() {
        return super.isShowing();
    }

    @Override
    public void setTimeout(int timeout) {
        mTimeOut = timeout;
    }

    @Override
    public void globalSecondChanged() {
        mLoadingTime++;
        // With the default timeout of 10, the tenth tick closes the dialog; a timeout of zero or
        // less closes it on the first tick.
        if (mLoadingTime >= mTimeOut) {
            mLoadingTime = 0;
            super.dismiss();
            BaseApplication.removeOnSecondListener(this);
        }
    }

    @Override
    public String dialogType() {
        return null;
    }

    @Override
    public String getMessageId() {
        return null;
    }
}
