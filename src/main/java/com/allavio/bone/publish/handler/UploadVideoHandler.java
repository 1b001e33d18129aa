/*
 * A Handler on a given Looper that receives video upload messages for PublishMainActivity. An
 * "uploading" message puts its arg1 progress onto a progress bar. A "complete" message calls
 * submitContent on the activity, which is held only through a weak reference.
 */
package com.allavio.bone.publish.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.allavio.bone.publish.PublishMainActivity;

import java.lang.ref.WeakReference;

public class UploadVideoHandler extends Handler {

    public static final int MESSAGE_WHAT_UPLOADING = 1;
    public static final int MESSAGE_WHAT_UPLOAD_COMPLETE = 2;

    /**
     * Weak, so a pending message does not keep a finished activity alive; a collected activity
     * makes the completion message a no-op.
     */
    private WeakReference<PublishMainActivity> weakAct;
    private ProgressBar progressBar;

    public UploadVideoHandler(Looper looper, PublishMainActivity activity){
        super(looper);
        weakAct = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case MESSAGE_WHAT_UPLOADING:
                // Progress messages are dropped while no progress bar is set.
                if (progressBar == null) {
                    break;
                }
                // The bar is revealed on the first progress update, and arg1 carries the progress
                // value.
                if (progressBar.getVisibility() == View.INVISIBLE){
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(msg.arg1);
                break;
            case MESSAGE_WHAT_UPLOAD_COMPLETE:
                PublishMainActivity activity = weakAct.get();
                // The activity may already have been collected, in which case nothing is
                // submitted.
                if (activity == null){
                    return;
                }
                activity.submitContent();
                break;
        }
    }
}
