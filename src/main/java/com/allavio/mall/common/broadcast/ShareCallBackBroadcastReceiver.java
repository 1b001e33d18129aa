/*
 * Carries a share result from the code that performs sharing back to the page that asked for it.
 * sendShareCallBackBroadcast packs a ShareCallBackBean under "data" together with the source page
 * and share type, and the caller broadcasts the returned Intent. A receiver registered for
 * "com.allavio.bone.action.share" unpacks the same three extras, and setListener must be called
 * before a broadcast arrives.
 */
package com.allavio.mall.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.android.bean.ShareCallBackBean;

public class ShareCallBackBroadcastReceiver extends BroadcastReceiver {
    private ShareCallBackListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bean is read back as the Parcelable stored under "data"; it is null when the sender
        // passed none.
        ShareCallBackBean bean = intent.getParcelableExtra("data");
        String from = intent.getStringExtra("from_page");
        String name = intent.getStringExtra("share_type");
        // The arguments follow the interface order: source page, share type, then the bean.
        listener.shareCallBack(from, name, bean);
    }

    public static void registerReceiver(Context context, ShareCallBackBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.allavio.bone.action.share");
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unRegisterReceiver(Context context, ShareCallBackBroadcastReceiver receiver) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Only builds the Intent; the caller sends it, and the extra keys must stay in step with
     * onReceive.
     */
    public static Intent sendShareCallBackBroadcast(String fromPage, String shareName, ShareCallBackBean dataBean) {
        Intent intent = new Intent();
        intent.putExtra("data", dataBean);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("share_type", shareName);
        intent.setAction("com.allavio.bone.action.share");
        return intent;
    }

    public void setListener(ShareCallBackListener listener) {
        this.listener = listener;
    }

    public interface ShareCallBackListener {
        void shareCallBack(String from, String name, ShareCallBackBean dataBean);
    }
}
