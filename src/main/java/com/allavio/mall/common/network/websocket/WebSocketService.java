/*
 * Keeps a single WebSocket connection for a logged-in user. It builds the connection settings and
 * a Cookie header from the stored cookies, and registers a network-change receiver when first
 * created. connectSocket refreshes the headers, registers one shared listener and reconnects;
 * disConnect closes the connection and unregisters that listener. Incoming text that looks like
 * JSON is re-sent as a broadcast through the main activity. Each pong received while the app is in
 * the foreground is answered with a "ping" text.
 */
package com.allavio.mall.common.network.websocket;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.broadcast.MessageBroadcastReceiver;
import com.allavio.mall.common.common.hide.ServerTypeHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.network.cookie.SPCookieStore;
import com.allavio.network.websocket.SimpleListener;
import com.allavio.network.websocket.SocketListener;
import com.allavio.network.websocket.WebSocketHandler;
import com.allavio.network.websocket.WebSocketManager;
import com.allavio.network.websocket.WebSocketSetting;
import com.allavio.network.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

import org.java_websocket.framing.Framedata;

/**
 * @desc socket服务
 */
public class WebSocketService {
    private static final String TAG = WebSocketService.class.getSimpleName();

    private static final String WS_DEV_URL = "ws://im.dev.petmall.example";

    private static final String WS_URL = "wss://im.petmall.example";

    /**
     * The instance is created by the holder class on the first call. That first call is when the
     * constructor configures and initialises WebSocketHandler.
     */
    public static WebSocketService getInstance() {
        return WebSocketService.SingleClassInstance.instance;
    }

    private WebSocketService() {
        final WebSocketSetting setting = new WebSocketSetting();
        // network mode 1 is the develop environment
        final boolean isDev = ServerTypeHelper.getNetworkMode() == 1;
        // Only mode 1 selects the dev endpoint. Every other mode, including gray, uses the
        // production endpoint.
        setting.setConnectUrl(isDev ? WS_DEV_URL : WS_URL);
        setting.setConnectTimeout(5000);
        setting.setConnectionLostTimeout(30);
        setting.setReconnectFrequency(60);
        setting.setReconnectWithNetworkChanged(true);
        // This cookie header is captured once here. connectSocket rebuilds it before each
        // reconnect, so cookies obtained later are sent as well.
        setting.setHttpHeaders(getHeaders());
        // Every public method later gets the manager through WebSocketHandler.getDefault and
        // returns early if it is null.
        WebSocketHandler.init(setting);
        //注册网络状态改变监听
        registerNetworkChangedReceiver();
    }

    /**
     * 注册网络状态改变监听
     */
    private void registerNetworkChangedReceiver() {
        WebSocketHandler.registerNetworkChangedReceiver(BaseApplication.getApplication());
    }


    /**
     * ui界面回到前台
     */
    public void onResume() {
        // Connects only when a manager exists and is not already connected. connectSocket still
        // applies its login check.
        WebSocketManager webSocketManager = WebSocketHandler.getDefault();
        if (webSocketManager == null) {
            printLog("onResume方法，链接WebSocket，WebSocketManager不能为空！");
            return;
        }
        if (webSocketManager.isConnect()) {
            return;
        }
        connectSocket();
    }

    /**
     * 获取请求服务器头部对象
     */
    private Map<String, String> getHeaders() {
        // Joins every stored cookie into a single Cookie header, each written as
        // name=value;domain=d;path=p;. For example, cookie a=1 on domain d with path / gives
        // "a=1;domain=d;path=/;". With no cookies, the header is still put, with an empty value.
        final SPCookieStore cookieStore = new SPCookieStore(BaseApplication.getApplication());
        final List<Cookie> cookies = cookieStore.getAllCookie();
        final Map<String, String> headers = new HashMap<>(1);
        final StringBuilder cookieBuilder = new StringBuilder();
        if (cookies != null && !cookies.isEmpty()) {
            for (Cookie cookie : cookies) {
                final String domain = cookie.domain();
                final String name = cookie.name();
                final String value = cookie.value();
                cookieBuilder.append(name);
                cookieBuilder.append("=");
                cookieBuilder.append(value);
                cookieBuilder.append(";");
                cookieBuilder.append("domain=");
                cookieBuilder.append(domain);
                cookieBuilder.append(";");
                cookieBuilder.append("path=");
                cookieBuilder.append(cookie.path());
                cookieBuilder.append(";");
            }
        }
        headers.put("Cookie", cookieBuilder.toString());
        return headers;
    }

    /**
     * 链接socket，初始化链接
     */
    public void connectSocket() {
        // A user who is not logged in gets no connection, and the current connection state is left
        // unchanged.
        if (!AccountServiceImpl.getInstance().isLogin()) {
            //没有登录不连接socket
            return;
        }
        WebSocketManager manager = WebSocketHandler.getDefault();
        if (manager == null) {
            printLog("链接WebSocket，WebSocketManager不能为空！");
            return;
        }
        final WebSocketSetting setting = manager.getSetting();
        // The headers are refreshed from the cookie store, so the handshake carries the current
        // session cookies.
        setting.setHttpHeaders(getHeaders());
        // Removing the listener before adding it keeps exactly one registration, even when
        // connectSocket runs repeatedly, for example on every onResume.
        manager.removeListener(socketListener);
        manager.addListener(socketListener);
        manager.reconnect(setting);
    }

    /**
     * 断开连接
     */
    public void disConnect() {
        final WebSocketManager webSocketManager = WebSocketHandler.getDefault();
        if (webSocketManager == null) {
            printLog("关闭WebSocket，WebSocketManager不能为空！");
            return;
        }
        // The listener is removed after the disconnect. connectSocket adds it again on the next
        // connect.
        webSocketManager.disConnect();
        webSocketManager.removeListener(socketListener);
    }

    /**
     * 发送数据
     *
     * @param message 发送的内容
     */
    public void send(String message) {
        // Null or empty messages, and messages sent while there is no manager, are dropped without
        // any error.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        WebSocketManager manager = WebSocketHandler.getDefault();
        if (manager == null) {
            return;
        }
        manager.send(message);
    }

    /**
     * 收到消息发送广播通知
     *
     * @param message 收到的消息
     */
    private void sendNotification(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Text not starting with "{" is treated as non-JSON and is not broadcast.
        if (!message.startsWith("{")) {
            //不是json
            return;
        }
        // The broadcast is sent from the main activity. If there is none, the message is dropped.
        final Activity activity = AppManager.newInstance().getMainActivity();
        if (activity == null) {
            return;
        }
        activity.sendBroadcast(MessageBroadcastReceiver.createMessageBroadcast(message));
    }

    private void printLog(String value) {
        Log.d(TAG, value);
    }

    /**
     * One listener instance is shared by connectSocket and disConnect, so removeListener matches
     * the instance that was added.
     */
    private final SocketListener socketListener = new SimpleListener() {
        @Override
        public void onConnected() {
            printLog("WebSocket连接成功");
        }

        @Override
        public void onConnectFailed(Throwable e) {
            // A null throwable, or one with an empty message, is logged with a fixed placeholder
            // text instead.
            final String errorMsg = e != null ? e.getMessage() : null;
            printLog(String.format("WebSocket连接失败：%s", TextUtils.isEmpty(errorMsg) ? "无法获取失败信息" : errorMsg));
        }

        @Override
        public void onDisconnect() {
            printLog("WebSocket断开连接");
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            printLog(String.format("WebSocket发送数据错误：%s", errorResponse.toString()));
            // release runs after toString, so the response is logged before it is released.
            errorResponse.release();
        }

        @Override
        public <T> void onMessage(String message, T data) {
            Log.d(TAG, String.format("WebSocket收到的消息：%s", message));
            sendNotification(message);
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {
            // Binary frames are only logged; unlike text messages, they are never broadcast.
            Log.d(TAG, String.format("WebSocket收到的消息：%s", bytes));
        }

        @Override
        public void onPing(Framedata framedata) {
            super.onPing(framedata);
            Log.d(TAG, String.format("WebSocket收到ping消息：%s", framedata.toString()));
        }

        @Override
        public void onPong(Framedata framedata) {
            super.onPong(framedata);
            Log.d(TAG, String.format("WebSocket收到pong消息：%s", framedata.toString()));
            //发送ping
            final boolean isBackGround = BaseApplication.isApplicationInForeground();
            // The flag is true when the app is in the foreground. When it is false, no reply is
            // sent; otherwise the text "ping" goes out through send.
            if (!isBackGround) {
                //不在前台不再回复
                return;
            }
            send("ping");
        }
    };

    /**
     * The JVM initialises this holder class lazily and thread-safely on first access, which gives
     * one instance without explicit locking.
     */
    private static class SingleClassInstance {
        private static final WebSocketService instance = new WebSocketService();
    }
}
