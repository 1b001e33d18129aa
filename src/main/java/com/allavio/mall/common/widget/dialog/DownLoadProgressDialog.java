/*
 * Shows the progress of a DownloadManager download in a centered dialog with a bar, a percentage
 * and close controls. setDownLoadId must be called before the dialog starts, because onStart
 * begins polling only when the id is nonzero. onStart posts the polling runnable to a main-looper
 * Handler after 100 ms. The runnable then reposts itself every 500 ms until the download succeeds
 * or leaves the active states. onStop removes the callback and clears both the runnable and the
 * handler. setEnforceUpdate blocks cancelling, hides both close controls and keeps the dialog open
 * when the download fails.
 */
package com.allavio.mall.common.widget.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.library.download.DownLoadHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.number.CalculationUtils;

public class DownLoadProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView textView;
    private final EpetTextView buttonView;
    private final EpetImageView mCloseBtn;
    private final EpetTextView titleView;
    /**
     * A value of 0 means no download has been assigned, and onStart then skips polling entirely.
     */
    private long mDownLoadId = 0;
    private boolean enforceUpdate;
    /**
     * Polls the download every 500 ms and stops once the status is successful. A failed download
     * ends polling and closes the dialog unless the update is enforced; any exception while
     * polling closes the dialog.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 轮询下载进度，下载完成后停止轮询
            try {
                int[] progressInfo = DownLoadHelper.queryDownLoadMessage(BaseApplication.getContext(), mDownLoadId);
                // The helper's array is read as downloaded bytes, total bytes and DownloadManager
                // status, in that order.
                int downloaded = progressInfo[0];
                int total = progressInfo[1];
                int status = progressInfo[2];
                MLog.d(String.format("下载进度：%s/%s，状态=%s", downloaded, total, status));
                // The ratio is divided to 2 decimals, scaled by 100 and floored at 5. For example,
                // 30 of 200 gives 0.15 and shows 15%, while 3 of 200 gives at most 0.02, which is
                // 2, so 5% is shown.
                int progress = Math.max(5, (int) CalculationUtils.multiply(CalculationUtils.divide(downloaded, total, 2), 100.0));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    progressBar.setProgress(100);
                    setText("100%");
                    mHandler.removeCallbacks(this);
                    // On success the dialog stays open at 100%; only polling ends.
                    runnable = null;
                    return;
                }
                if (status != DownloadManager.STATUS_PENDING && status != DownloadManager.STATUS_RUNNING
                        && status != DownloadManager.STATUS_PAUSED) {
                    if (!enforceUpdate) {
                        DownLoadProgressDialog.super.dismiss();
                    }
                    return;
                }
                //没有下载完成，500ms后更新
                progressBar.setProgress(progress);
                setText(progress + "%");
                // The runnable reposts itself while the download is pending, running or paused.
                mHandler.postDelayed(this, 500);
            } catch (Exception e) {
                // This catches any failure, including from the query or an out-of-range array
                // read, and closes the dialog even when the update is enforced.
                DownLoadProgressDialog.super.dismiss();
            }
        }
    };
    private Handler mHandler;

    public DownLoadProgressDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_update_progress_layout);
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);

        titleView = findViewById(R.id.common_dialog_update_progress_title);
        progressBar = findViewById(R.id.common_dialog_update_progress_bar);
        textView = findViewById(R.id.common_dialog_update_progress_value);
        buttonView = findViewById(R.id.common_dialog_update_progress_bottom_button);
        // This default dismiss behavior is replaced entirely if setOnClickButtonListener is
        // called.
        buttonView.setOnClickListener(v -> dismiss());
        mCloseBtn = findViewById(R.id.common_dialog_update_progress_close_btn);
        mCloseBtn.setOnClickListener(v -> dismiss());
    }

    public void setDownLoadId(long downLoadId) {
        mDownLoadId = downLoadId;
    }

    public void setOnClickButtonListener(View.OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The text goes only to the layout's own title view; Dialog's setTitle is not called.
        titleView.setText(title);
    }

    public void setText(String content) {
        textView.setText(content);
    }

    public void setButtonName(String name) {
        buttonView.setText(name);
    }

    public void setEnforceUpdate(boolean enforceUpdate) {
        this.enforceUpdate = enforceUpdate;
        // An enforced update cannot be closed with back or an outside tap, and both close controls
        // are hidden below.
        super.setCancelable(!enforceUpdate);
        super.setCanceledOnTouchOutside(!enforceUpdate);
        mCloseBtn.setVisibility(enforceUpdate ? View.GONE : View.VISIBLE);
        buttonView.setVisibility(enforceUpdate ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDownLoadId == 0) {
            return;
        }
        // The handler is created lazily because onStop sets it to null, so each later start needs
        // a fresh one.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(runnable, 100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            // Removing the callback stops any pending poll, so no UI updates run after the dialog
            // has stopped.
            mHandler.removeCallbacks(runnable);
            runnable = null;
            mHandler = null;
        }
    }

}
