/*
 * Hands scanned code text to a listener: getScanCodeBroadcast builds an intent with the text in
 * "scan_result", the caller sends it, and a receiver registered for the scan action forwards
 * non-empty text to its listener.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

/**
 * 扫码结果
 */
public class ScanCodeBroadcastReceiver extends BroadcastReceiver {

    /**
     * 广播Action
     */
    public static final String ACTION_SCAN_CODE_RESULT = "com.allavio.sheguo.bone.scan_code";

    private OnScanCodeListener onScanCodeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not compared here; the filter in registerReceiver decides which intents
        // arrive.
        String result = intent.getStringExtra("scan_result");
        // Null or "" results stop here, so the listener only ever sees non-empty text.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (onScanCodeListener != null) {
            onScanCodeListener.onScanCodeResult(result);
        }
    }

    public static void registerReceiver(Context context, ScanCodeBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SCAN_CODE_RESULT);
        // Not exported from Android 13 on; older versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public static void unRegisterReceiver(Context context, ScanCodeBroadcastReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Builds the intent only; broadcasting it is left to the caller.
     */
    public static Intent getScanCodeBroadcast(String scanCodeResultText) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SCAN_CODE_RESULT);
        intent.putExtra("scan_result", scanCodeResultText);
        return intent;
    }

    public interface OnScanCodeListener {
        void onScanCodeResult(String scanResultText);
    }

    public void setOnScanCodeListener(OnScanCodeListener onScanCodeListener) {
        this.onScanCodeListener = onScanCodeListener;
    }
}
