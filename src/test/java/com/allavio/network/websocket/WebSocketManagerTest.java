/*
 * Checks that the IM socket, set up as the app's WebSocketService sets it up, connects to the
 * local backend server, passes a pushed frame to its listener, delivers sent text, and carries the
 * cookie header on the handshake. The test fills a WebSocketSetting, gets a manager from
 * WebSocketHandler.init, and attaches a listener that records events in the order they arrive. It
 * then polls with waitFor, which also drains the main looper where callbacks may be posted.
 * tearDown disconnects, closes the server and clears the two host system properties, so no state
 * carries into the next test.
 */
package com.allavio.network.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.allavio.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The IM socket as WebSocketService sets it up: the code's wss host, led to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {
    private BackendServer server;
    private WebSocketManager manager;

    @After
    public void tearDown() {
        manager.disConnect();
        server.close();
        System.clearProperty("bone.api.host");
        System.clearProperty("bone.im.host");
    }

    /**
     * Polls for up to ten seconds, idling the main looper on each round so posted callbacks run,
     * then asserts the condition; a condition that stays false fails here instead of hanging.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        final long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPushedMessageReachesTheListenerAndSentTextReachesTheServer() throws Exception {
        server = BackendServer.start().pointAppHere();
        final WebSocketSetting setting = new WebSocketSetting();
        setting.setConnectUrl("wss://im.petmall.example");
        setting.setConnectTimeout(5000);
        setting.setConnectionLostTimeout(30);
        setting.setReconnectFrequency(60);
        setting.setHttpHeaders(Collections.singletonMap("Cookie", "sid=abc;domain=d;path=/;"));
        manager = WebSocketHandler.init(setting);
        final List<String> heard = new ArrayList<>();
        manager.addListener(new SimpleListener() {
            @Override
            public void onConnected() {
                heard.add("connected");
            }

            @Override
            public <T> void onMessage(String message, T data) {
                heard.add(message);
            }
        });

        // The frame is pushed only after onConnected is heard, so the socket is open when it
        // arrives.
        manager.reconnect(manager.getSetting());
        waitFor(() -> heard.contains("connected"));
        server.push("{\"type\":\"chat\"}");
        manager.send("ping");
        waitFor(() -> heard.size() == 2 && server.socketMessages().size() == 1);

        assertEquals("{\"type\":\"chat\"}", heard.get(1));
        assertEquals("ping", server.socketMessages().get(0));
        assertEquals("sid=abc;domain=d;path=/;", server.requests().get(0).headers.get("Cookie"));
    }
}
