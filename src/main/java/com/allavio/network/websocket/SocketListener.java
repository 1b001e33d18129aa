package com.allavio.network.websocket;

import com.allavio.network.websocket.response.ErrorResponse;

import org.java_websocket.framing.Framedata;

import java.nio.ByteBuffer;

/**
 * What a {@link WebSocketManager} tells its listeners, on the main thread.
 */
public interface SocketListener {
    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    /**
     * A message given to send could not be sent.
     */
    void onSendDataError(ErrorResponse errorResponse);

    /**
     * A text frame arrived; data is what the text was turned into, null when nothing was.
     */
    <T> void onMessage(String message, T data);

    /**
     * A binary frame arrived.
     */
    <T> void onMessage(ByteBuffer bytes, T data);

    void onPing(Framedata framedata);

    void onPong(Framedata framedata);
}
