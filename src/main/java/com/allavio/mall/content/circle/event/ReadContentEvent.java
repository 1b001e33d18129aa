/*
 * Once scrolling settles, waits one second and then calls the listener for each groupId still
 * marked in the exposure map that ContentExposureEvent fills. It reads that live map rather than a
 * copy, so the callback fires only if the group is still recorded as exposed when the delay ends.
 */
package com.allavio.mall.content.circle.event;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.content.circle.interfase.ReadContentListener;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;

public class ReadContentEvent extends RecyclerView.OnScrollListener {
    /**
     * Set by onDestroy; pending callbacks check it and do nothing afterwards.
     */
    private boolean isDestroy;
    private Handler mHandler;
    private ReadContentListener mListener;
    private ContentExposureEvent mContentExposureEvent;

    public ReadContentEvent(ContentExposureEvent contentExposureEvent, ReadContentListener readContentListener) {
        this.mContentExposureEvent = contentExposureEvent;
        this.mListener = readContentListener;
        // Bound to the main looper, so callbacks run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        handlerReadContentCallback();

    }

    public void handlerReadContentCallback() {
        final HashMap<String, Boolean> aids = mContentExposureEvent.getExposureAidMap();
        if (aids == null || aids.isEmpty()) {
            Log.d(ContentExposureEvent.class.getSimpleName(), "曝光集合为空");
            return;
        }
        // Cancels the callbacks from the previous settle, so only groups still shown one second
        // after the latest stop are reported.
        mHandler.removeCallbacksAndMessages(null);
        for (final String aid : aids.keySet()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(this);
                    }
                    if (isDestroy) return;
                    // A null here means a later scan cleared the map and did not mark this group
                    // again.
                    Boolean flag = aids.get(aid);
                    if (flag == null) return;
                    if (flag) {
                        mListener.readContentCallBack(aid);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Pending runnables are not removed; they still run but return at once.
     */
    public void onDestroy() {
        isDestroy = true;
    }
}
