package com.allavio.network.utils;

import android.app.Application;

import com.allavio.network.HttpClient;

/**
 * The application context the network library was set up with.
 */
public final class Applications {
    private Applications() {
    }

    public static Application context() {
        return (Application) HttpClient.Configure.get().getContext();
    }
}
