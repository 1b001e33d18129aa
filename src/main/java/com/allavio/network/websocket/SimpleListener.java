/*
 * Adapter with empty bodies for all eight SocketListener methods, so a subclass overrides only the
 * events it handles and the rest do nothing. It is abstract only to require a subclass; it
 * declares no abstract method.
 */
package com.allavio.network.websocket;

import com.allavio.network.websocket.response.ErrorResponse;

import org.java_websocket.framing.Framedata;

import java.nio.ByteBuffer;

/**
 * A listener that ignores everything; override what matters.
 */
public abstract class SimpleListener implements SocketListener {
    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
    }

    @Override
    public <T> void onMessage(String message, T data) {
    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
    }

    @Override
    public void onPing(Framedata framedata) {
    }

    @Override
    public void onPong(Framedata framedata) {
    }
}
