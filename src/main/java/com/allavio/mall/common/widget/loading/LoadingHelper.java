/*
 * A process-wide holder for at most one LoadingDialog. show creates and shows a dialog, or only
 * retitles one that is already showing. dismiss cancels it, and onDestroy also drops the
 * reference.
 */
package com.allavio.mall.common.widget.loading;

import android.app.Activity;
import android.content.Context;

public class LoadingHelper {
    /**
     * Double-checked lazy singleton. The volatile field lets other threads see a fully built
     * instance.
     */
    private static volatile LoadingHelper instance;
    /**
     * Holds the latest dialog, and through it the Context passed to show, until onDestroy clears
     * it.
     */
    private LoadingDialog mLoadingDialog;

    public static LoadingHelper newInstance() {
        if (instance == null) {
            synchronized (LoadingHelper.class) {
                if (instance == null) {
                    instance = new LoadingHelper();
                }
            }
        }
        return instance;
    }

    private LoadingHelper() {
    }

    public void show(Context context) {
        show(context, "");
    }

    public void show(Context context, String content) {
        show(context, content, true);
    }

    public void show(Context context, String content, boolean cancelable) {
        // While a dialog is showing, only its title changes. The new context and cancelable flag
        // are ignored.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.setTitle(content);
            return;
        }

        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setTitle(content);

        // A destroyed Activity cannot show a dialog, so the dialog is only stored. isShowing then
        // stays false.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
        } else {
            mLoadingDialog.show();
        }
    }

    public void dismiss() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            // cancel notifies any cancel listener and then dismisses the dialog.
            mLoadingDialog.cancel();
        }
    }

    public boolean isShowing() {
        return null != mLoadingDialog && mLoadingDialog.isShowing();
    }

    public void onDestroy() {
        dismiss();
        mLoadingDialog = null;
    }
}
