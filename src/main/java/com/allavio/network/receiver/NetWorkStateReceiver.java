package com.allavio.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells a screen when a network comes or goes.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private NetStateChangeListener listener;

    public interface NetStateChangeListener {
        /**
         * @param netState    the network's type as ConnectivityManager numbers it (0 mobile, 1
         *                    Wi-Fi), -1 when unknown
         * @param type        that type's name
         * @param isConnected whether that network is now connected
         */
        void onNetStateChange(int netState, String type, boolean isConnected);
    }

    public void setNetStateChangeListener(NetStateChangeListener listener) {
        this.listener = listener;
    }

    public static void registerReceiver(Context context, NetWorkStateReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterReceiver(Context context, NetWorkStateReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        final NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (info == null) {
            listener.onNetStateChange(-1, "NONE", false);
        } else {
            listener.onNetStateChange(info.getType(), info.getTypeName(), info.isConnected());
        }
    }
}
