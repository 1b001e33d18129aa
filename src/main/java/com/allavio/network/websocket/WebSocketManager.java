/*
 * Holds one java_websocket client at a time and turns that client's callbacks, which run on the
 * library's own threads, into listener calls posted to the main looper. Connection events and
 * retries carry the Client they came from and are dropped unless that Client is still the current
 * one. Because of that, a replaced or disconnected client cannot reach listeners. The wanted flag,
 * set by reconnect and cleared by disConnect, gates both the timed retry and the network-change
 * path. Nothing connects until reconnect has been called once.
 */
package com.allavio.network.websocket;

import android.os.Handler;
import android.os.Looper;

import com.allavio.network.config.HostConfig;
import com.allavio.network.websocket.response.ErrorResponse;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One socket connection: opened by {@link #reconnect}, closed by {@link #disConnect}, and opened
 * again every reconnect-frequency seconds while the app wants it and it is down. Listeners hear
 * about it on the main thread.
 */
public class WebSocketManager {
    /**
     * One main-looper handler is shared by every manager. All listener calls and retry timers go
     * through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * This is a copy-on-write list, so a listener may add or remove listeners while a dispatch
     * loop is iterating without causing a ConcurrentModificationException.
     */
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private WebSocketSetting setting;
    private volatile Client client;
    private volatile boolean wanted;
    /**
     * Runs on the main thread after a delay. It checks again because a disconnect or a successful
     * connect may have happened while it waited.
     */
    private final Runnable retry = () -> {
        if (wanted && !isConnect()) {
            connect();
        }
    };

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public WebSocketSetting getSetting() {
        return setting;
    }

    public boolean isConnect() {
        final Client current = client;
        return current != null && current.isOpen();
    }

    public void addListener(SocketListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    /**
     * Drops any connection and opens a new one with this setting.
     */
    public void reconnect(WebSocketSetting setting) {
        // The setting is stored before connect because connect reads the URL, timeouts and headers
        // from it.
        this.setting = setting;
        wanted = true;
        connect();
    }

    public void disConnect() {
        // wanted is cleared first so that a retry already posted, or a close callback still on its
        // way, cannot open a new connection.
        wanted = false;
        MAIN.removeCallbacks(retry);
        final Client current = client;
        // client is nulled before close, so the closing client's events no longer match and
        // dispatch and scheduleRetry drop them.
        client = null;
        if (current != null) {
            current.close();
        }
    }

    /**
     * Sends a text frame; when the socket is not open the listeners get onSendDataError instead.
     */
    public void send(String text) {
        // The field is read once into a local, so a concurrent disConnect that nulls it cannot
        // slip in between the check and the send.
        final Client current = client;
        if (current == null || !current.isOpen()) {
            dispatchSendError(text, new IOException("WebSocket is not connected"));
            return;
        }
        try {
            current.send(text);
        } catch (RuntimeException e) {
            dispatchSendError(text, e);
        }
    }

    void onNetworkAvailable() {
        // Skipped when disConnect was called, when the setting opts out or when the socket is
        // already open. A pending timed retry is cancelled so it does not start a second
        // connection.
        if (wanted && setting.isReconnectWithNetworkChanged() && !isConnect()) {
            MAIN.removeCallbacks(retry);
            connect();
        }
    }

    /**
     * synchronized so that two callers cannot swap client at once. Each call closes the previous
     * Client and builds a fresh one rather than reusing it.
     */
    private synchronized void connect() {
        final Client old = client;
        client = null;
        if (old != null) {
            old.close();
        }
        // The configured URL is passed through HostConfig.redirect with IM_HOST before parsing.
        // URI.create throws IllegalArgumentException if the result is malformed.
        final URI uri = URI.create(HostConfig.redirect(setting.getConnectUrl(), HostConfig.IM_HOST));
        final Client created = new Client(uri);
        created.setConnectionLostTimeout(setting.getConnectionLostTimeout());
        // client is set before connect() so that events from the new connection, which can arrive
        // on its thread at once, already match the current client.
        client = created;
        created.connect();
    }

    private void dispatchSendError(String text, Throwable cause) {
        MAIN.post(() -> {
            for (SocketListener listener : listeners) {
                // Each listener gets its own ErrorResponse, so one listener calling release leaves
                // the others intact. This path is not tied to a Client.
                listener.onSendDataError(new ErrorResponse(text, cause));
            }
        });
    }

    private void dispatch(Client from, Event event) {
        MAIN.post(() -> {
            // The check runs on the main thread at delivery time, so an event queued before a
            // disConnect or a newer connect is discarded.
            if (from != client) {
                return;
            }
            for (SocketListener listener : listeners) {
                event.to(listener);
            }
        });
    }

    private void scheduleRetry(Client from) {
        MAIN.post(() -> {
            // Only the close of the current client schedules a retry, and only while wanted and
            // the frequency is positive. For example, a frequency of 5 posts retry after 5000 ms
            // and replaces any retry already pending.
            if (from == client && wanted && setting.getReconnectFrequency() > 0) {
                MAIN.removeCallbacks(retry);
                MAIN.postDelayed(retry, setting.getReconnectFrequency() * 1000L);
            }
        });
    }

    private interface Event {
        void to(SocketListener listener);
    }

    private class Client extends WebSocketClient {
        /**
         * opened and failed make sure onConnectFailed is reported once, by whichever of onError or
         * onClose comes first. After a successful open, a close reports onDisconnect instead.
         */
        private volatile boolean opened;
        private volatile boolean failed;

        Client(URI uri) {
            super(uri, new Draft_6455(), setting.getHttpHeaders(), setting.getConnectTimeout());
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            dispatch(this, SocketListener::onConnected);
        }

        @Override
        public void onMessage(String message) {
            dispatch(this, listener -> listener.onMessage(message, null));
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            dispatch(this, listener -> listener.onMessage(bytes, null));
        }

        @Override
        public void onWebsocketPing(WebSocket conn, Framedata framedata) {
            // The super call keeps the library's default ping handling, which answers with a pong,
            // before listeners hear of the ping.
            super.onWebsocketPing(conn, framedata);
            dispatch(this, listener -> listener.onPing(framedata));
        }

        @Override
        public void onWebsocketPong(WebSocket conn, Framedata framedata) {
            dispatch(this, listener -> listener.onPong(framedata));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (opened) {
                dispatch(this, SocketListener::onDisconnect);
            } else if (!failed) {
                failed = true;
                final IOException cause = new IOException(reason);
                dispatch(this, listener -> listener.onConnectFailed(cause));
            }
            // Every close asks for a retry, whether it followed an open or a failed attempt.
            // scheduleRetry decides whether one happens.
            scheduleRetry(this);
        }

        @Override
        public void onError(Exception ex) {
            // An error after the connection opened is not passed to listeners here.
            if (!opened && !failed) {
                failed = true;
                dispatch(this, listener -> listener.onConnectFailed(ex));
            }
        }
    }
}
