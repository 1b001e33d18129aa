package com.allavio.network.utils;

import android.content.Context;

import com.allavio.network.HttpClient;

/**
 * The application context the network library was set up with.
 */
public final class Applications {
    private Applications() {
    }

    public static Context context() {
        return HttpClient.Configure.get().getContext();
    }
}
