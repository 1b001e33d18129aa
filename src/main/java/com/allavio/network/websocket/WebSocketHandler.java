package com.allavio.network.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Holds the app's one socket connection.
 */
public final class WebSocketHandler {
    private static volatile WebSocketManager defaultManager;

    private WebSocketHandler() {
    }

    /**
     * Creates the connection's manager with this setting; it connects on its first reconnect.
     */
    public static WebSocketManager init(WebSocketSetting setting) {
        defaultManager = new WebSocketManager(setting);
        return defaultManager;
    }

    /**
     * The manager made by {@link #init}, or null before it.
     */
    public static WebSocketManager getDefault() {
        return defaultManager;
    }

    /**
     * Lets the connection come back by itself when a network connects, if its setting asks for it.
     */
    public static void registerNetworkChangedReceiver(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                final WebSocketManager manager = defaultManager;
                if (manager != null && info != null && info.isConnected()) {
                    manager.onNetworkAvailable();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
