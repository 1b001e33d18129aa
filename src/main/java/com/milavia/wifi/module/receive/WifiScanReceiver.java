/*
 * Passes scan-results-available broadcasts on to an optional callback, handing over the Context
 * and Intent unchanged. The static helpers register a filter for that single action and unregister
 * the same receiver.
 */
package com.milavia.wifi.module.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.milavia.wifi.module.interfase.OnWifiScanCompleteCallBack;

public final class WifiScanReceiver extends BroadcastReceiver {
    private OnWifiScanCompleteCallBack onWifiScanCallBack;

    public void setOnWifiScanCallBack(OnWifiScanCompleteCallBack onWifiScanCallBack) {
        this.onWifiScanCallBack = onWifiScanCallBack;
    }

    public static void registerReceiver(Context context, WifiScanReceiver wifiScanReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(wifiScanReceiver, intentFilter);
    }

    public static void unRegisterReceiver(Context context, WifiScanReceiver wifiScanReceiver) {
        // A null receiver is skipped, so calling this when no receiver was created does nothing.
        if (null != wifiScanReceiver) {
            context.unregisterReceiver(wifiScanReceiver);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // With no callback set, the broadcast is dropped.
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction()) && null != onWifiScanCallBack) {
            onWifiScanCallBack.scanWifiComplete(context, intent);
        }
    }
}
