/*
 * Callback given the context and intent of a finished scan.
 */
package com.milavia.wifi.module.interfase;

import android.content.Context;
import android.content.Intent;

public interface OnWifiScanCompleteCallBack {

    void scanWifiComplete(Context context, Intent intent);
}
