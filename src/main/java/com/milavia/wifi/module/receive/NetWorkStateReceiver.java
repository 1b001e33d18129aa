/*
 * Turns network-state broadcasts into a connected flag and a type code from
 * OnNetStateChangeListener, logs them, and passes them to an optional listener. register listens
 * for both connectivity and Wi-Fi state broadcasts with one receiver, and unRegister removes it.
 * Each broadcast gives exactly one listener call, even when it has no NetworkInfo.
 */
package com.milavia.wifi.module.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.milavia.wifi.module.interfase.OnNetStateChangeListener;
import com.milavia.wifi.module.utils.WifiLog;

public class NetWorkStateReceiver extends BroadcastReceiver {
    private OnNetStateChangeListener netStateChangeListener;

    public void setOnNetStateChangeListener(OnNetStateChangeListener listener) {
        this.netStateChangeListener = listener;
    }

    /**
     * Both actions go to the same onReceive; the same instance must later be passed to unRegister.
     */
    public static void register(Context context, NetWorkStateReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void unRegister(Context context, NetWorkStateReceiver receiver) {
        // A null receiver is ignored; Android throws IllegalArgumentException when unregistering a
        // receiver that is not registered.
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("网络状态广播：");

        boolean connected = false;
        int type = OnNetStateChangeListener.TYPE_UN_KNOW;

        NetworkInfo networkInfo;
        // Each action keeps its NetworkInfo under its own extra key, so the key follows the
        // action.
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        } else {
            networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        }

        // No NetworkInfo is still reported, as disconnected with TYPE_UN_KNOW.
        if (networkInfo == null) {
            stringBuilder.append("网络断开！");
        } else {
            connected = networkInfo.isConnected();
            // All mobile subtypes map to TYPE_MOBILE and Wi-Fi maps to TYPE_WIFI; any other type,
            // ethernet included, keeps TYPE_UN_KNOW.
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE: {
                    type = OnNetStateChangeListener.TYPE_MOBILE;
                    break;
                }
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI: {
                    type = OnNetStateChangeListener.TYPE_MOBILE;
                    break;
                }
                case ConnectivityManager.TYPE_WIFI: {
                    type = OnNetStateChangeListener.TYPE_WIFI;
                    break;
                }
            }
            // For a connected Wi-Fi network this appends type 1 and state true.
            stringBuilder.append("网络类型=").append(type).append("，网络状态=").append(connected);
        }
        WifiLog.log(stringBuilder.toString());

        // The listener runs after logging, once per broadcast.
        if (netStateChangeListener != null) {
            netStateChangeListener.onNetworkChangeCallBack(connected, type);
        }
    }
}
