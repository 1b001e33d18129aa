/*
 * Wraps the system Wi-Fi and connectivity managers and acts as the one callback target for scan
 * and network-state events, passing each event on to lists of registered listeners. Broadcast
 * receivers are created per caller-chosen name and kept in maps, so registering a name twice does
 * nothing and each name can later be unregistered. A completed scan is read from WifiManager,
 * wrapped into ScanWifiBean items and grouped by SSID before being sent to scan listeners. The
 * system network callback is created with the first permitted network registration and dropped
 * when the last named network receiver goes. Connecting takes the WifiConnect_Q path on Android Q
 * and newer and WifiConnect_Low below it.
 */
package com.milavia.wifi.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.milavia.wifi.module.bean.ScanWifiBean;
import com.milavia.wifi.module.bean.ScanWifiGroupBean;
import com.milavia.wifi.module.connect.android_low.WifiConnect_Low;
import com.milavia.wifi.module.connect.android_q.WifiConnect_Q;
import com.milavia.wifi.module.enumeration.ConnectionErrorCode;
import com.milavia.wifi.module.interfase.OnNetStateChangeListener;
import com.milavia.wifi.module.interfase.OnWifiScanCompleteCallBack;
import com.milavia.wifi.module.interfase.OnWifiScanListCallBack;
import com.milavia.wifi.module.interfase.WifiConnectionCallback;
import com.milavia.wifi.module.receive.NetWorkStateReceiver;
import com.milavia.wifi.module.receive.WifiScanReceiver;
import com.milavia.wifi.module.support.MyNetworkCallback;
import com.milavia.wifi.module.utils.WifiLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseWifiUtils implements OnWifiScanCompleteCallBack, OnNetStateChangeListener {
    /**
     * WIFI
     */
    protected final WifiManager mWifiManager;
    /**
     * 网络状态
     */
    protected final ConnectivityManager mConnectivityManager;
    /**
     * WIFI 广播监听 Map ，防止泄漏
     */
    protected final HashMap<String, WifiScanReceiver> scanReceiverMap;
    /**
     * 网络状态 广播监听 Map ，防止泄漏
     */
    protected final HashMap<String, NetWorkStateReceiver> netChangedReceiverMap;
    /**
     * Wifi 扫描结果监听回调List
     */
    protected final List<OnWifiScanListCallBack> onWifiScanCallBacks;
    /**
     * 网络状态改变 监听回调
     */
    protected final List<OnNetStateChangeListener> onNetStateChangeListeners;
    /**
     * 是否注册 网络状态变化监听
     */
    protected boolean isRegisterNetStatusChanged = false;
    /**
     * 已注册的系统网络回调
     */
    private MyNetworkCallback mNetworkCallback;

    /**
     * Both managers are looked up from the application context rather than the given context;
     * Android M and newer use the class-based lookup, older versions the service-name string with
     * a cast.
     */
    @SuppressLint("ServiceCast")
    @SuppressWarnings("all")
    public BaseWifiUtils(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mWifiManager = context.getApplicationContext().getSystemService(WifiManager.class);
        else
            mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mConnectivityManager = context.getApplicationContext().getSystemService(ConnectivityManager.class);
        else
            mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        scanReceiverMap = new HashMap<>();
        netChangedReceiverMap = new HashMap<>();
        onWifiScanCallBacks = new ArrayList<>();
        onNetStateChangeListeners = new ArrayList<>();
    }

    /**
     * Android Wifi 开关是否打开
     *
     * @return true 打开 ，false 关闭
     */
    public boolean isEnable() {
        // Also false when the manager could not be obtained.
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }

    /**
     * 添加 扫描 结果 监听
     *
     * @param scanCallBack 回调
     */
    public void addScanCallBack(OnWifiScanListCallBack scanCallBack) {
        // No duplicate check: a callback added twice is called twice per scan, and
        // removeScanCallBack takes out only one occurrence.
        onWifiScanCallBacks.add(scanCallBack);
    }

    /**
     * 移除 扫描 结果 监听
     *
     * @param scanCallBack 回调 对象
     */
    public void removeScanCallBack(OnWifiScanListCallBack scanCallBack) {
        onWifiScanCallBacks.remove(scanCallBack);
    }

    /**
     * 添加网络状态变化 监听
     *
     * @param callback 回调
     */
    public void addNetChangedCallBack(OnNetStateChangeListener callback) {
        // As with scan callbacks, duplicates are kept and each copy is notified.
        onNetStateChangeListeners.add(callback);
    }

    /**
     * 移除网络状态变化 监听
     *
     * @param callback 回调对象
     */
    public void removeNetChangedCallBack(OnNetStateChangeListener callback) {
        onNetStateChangeListeners.remove(callback);
    }

    /**
     * 注册 Wifi 扫描广播
     *
     * @param regName  广播名称
     * @param context Activity Context
     */
    public void registerScanReceive(String regName, Activity context) {
        // Each name gets one receiver; a repeated name is ignored, so callers sharing a name share
        // one registration. The receiver is given this object as its scan callback.
        if (!scanReceiverMap.containsKey(regName)) {
            WifiScanReceiver scanReceiver = new WifiScanReceiver();
            scanReceiver.setOnWifiScanCallBack(this);
            WifiScanReceiver.registerReceiver(context, scanReceiver);
            scanReceiverMap.put(regName, scanReceiver);
        }
    }

    /**
     * 移除 Wifi 扫描广播
     *
     * @param regName  广播名称
     * @param context Activity Context
     */
    public void unRegisterScanReceive(String regName, Activity context) {
        WifiScanReceiver.unRegisterReceiver(context, scanReceiverMap.get(regName));
        // The name is dropped from the map after unregistering, so the same name can be registered
        // again later.
        scanReceiverMap.remove(regName);
    }

    /**
     * 注册 网络状态变化 广播
     *
     * @param regName  广播名称
     * @param context Activity Context
     */
    @SuppressWarnings("all")
    public void registerNetChangedReceive(String regName, Activity context, boolean isHasAccessNetworkPermissions) {
        if (!netChangedReceiverMap.containsKey(regName)) {
            NetWorkStateReceiver netWorkStateReceiver = new NetWorkStateReceiver();
            netWorkStateReceiver.setOnNetStateChangeListener(this);
            NetWorkStateReceiver.register(context, netWorkStateReceiver);
            netChangedReceiverMap.put(regName, netWorkStateReceiver);
        }

        // The system network callback is registered at most once no matter how many names are
        // registered, and only when the caller reports having the permission; the flag blocks a
        // second registration.
        if (isHasAccessNetworkPermissions &&
                !isRegisterNetStatusChanged) {
            isRegisterNetStatusChanged = true;
            // A network with any of the listed transports matches, so Wi-Fi and Ethernet both
            // trigger the callback, plus Wi-Fi Aware on Android O and newer.
            NetworkRequest.Builder builder = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
            }
            MyNetworkCallback callback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                callback = new MyNetworkCallback(mConnectivityManager, this);
            } else {
                callback = new MyNetworkCallback(mConnectivityManager, this, true);
            }
            mConnectivityManager.registerNetworkCallback(builder.build(), callback);
            // Kept so unRegisterNetChangeReceive can unregister this same instance.
            mNetworkCallback = callback;
        }

    }

    /**
     * 移除 网络状态变化 广播
     *
     * @param regName  广播名称
     * @param context Activity Context
     */
    public void unRegisterNetChangeReceive(String regName, Activity context) {
        NetWorkStateReceiver.unRegister(context, netChangedReceiverMap.get(regName));
        netChangedReceiverMap.remove(regName);
        // The system callback stays until the last named network receiver is removed; then it is
        // unregistered and the flag reset so a later registration creates a fresh one.
        if (netChangedReceiverMap.isEmpty() && mNetworkCallback != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            isRegisterNetStatusChanged = false;
        }
    }

    /**
     * 网络状态变化监听
     *
     * @param isConnected 网络是否连接
     * @param netType     网络类型
     */
    @Override
    public void onNetworkChangeCallBack(boolean isConnected, int netType) {
        if (!onNetStateChangeListeners.isEmpty()) {
            // Forwards each change to every listener in the order they were added.
            for (OnNetStateChangeListener l : onNetStateChangeListeners) {
                l.onNetworkChangeCallBack(isConnected, netType);
            }
        }
    }

    /**
     * Linear search returning the first group index with an equal SSID, or -1 when none matches or
     * the list is empty; ssid must be non-null since equals is called on it.
     */
    private int findSameSSID(final @NonNull List<ScanWifiGroupBean> groupBeans,
                             final @NonNull String ssid) {
        if (!groupBeans.isEmpty()) {
            for (int i = 0; i < groupBeans.size(); i++) {
                if (ssid.equals(groupBeans.get(i).getSSID())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 扫描监听
     *
     * @param context activity context
     * @param intent  intent
     */
    @SuppressWarnings("all")
    @Override
    public void scanWifiComplete(@NonNull Context context, Intent intent) {
        // Without fine location permission every scan listener still gets a call, with two empty
        // lists, and WifiManager is not read.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!onWifiScanCallBacks.isEmpty()) {
                for (OnWifiScanListCallBack callBack : onWifiScanCallBacks) {
                    callBack.scanWifiResult(new ArrayList<>(), new ArrayList<>());
                }
            }
            WifiLog.log("扫描WIFI 或 获取WIFI 列表需要授权 ：Manifest.permission.ACCESS_FINE_LOCATION");
            return;
        }
        // May be null; that case and an empty result both end with empty lists sent to listeners.
        final List<ScanResult> scanResults = mWifiManager.getScanResults();

        final List<ScanWifiBean> scanWifiBeans = new ArrayList<>(scanResults == null ? 0 : scanResults.size());
        final List<ScanWifiGroupBean> scanWifiGroupBeans = new ArrayList<>();
        if (scanResults != null && scanResults.size() > 0) {
            for (ScanResult scanResult : scanResults) {
                scanWifiBeans.add(new ScanWifiBean(mWifiManager, scanResult));
            }
            int SSIDPositionIndex;
            //扫描结果分类
            for (ScanWifiBean item : scanWifiBeans) {//遍历扫描Wifi
                // Groups keep first-seen order: results with SSIDs x, y, x give two groups, x
                // holding the first and third results and y the second. Each item costs a scan of
                // the groups built so far.
                if ((SSIDPositionIndex = findSameSSID(scanWifiGroupBeans, item.getSSID())) >= 0) {//有相同的SSID就添加到组里，多个相同SSID的时候应该是Mac不同的，信号强度也不同
                    scanWifiGroupBeans.get(SSIDPositionIndex).addData(item);
                } else {
                    scanWifiGroupBeans.add(new ScanWifiGroupBean(item));
                }
            }
        }
        // Listeners receive the flat list and the grouped list together, also when both are empty.
        if (!onWifiScanCallBacks.isEmpty()) {
            for (OnWifiScanListCallBack callBack : onWifiScanCallBacks) {
                callBack.scanWifiResult(scanWifiBeans, scanWifiGroupBeans);
            }
        }
    }

    @SuppressWarnings("all")
    public void startScan() {
        if (mWifiManager != null) {
            // The boolean returned by WifiManager.startScan is ignored; results reach listeners
            // only later through scanWifiComplete.
            mWifiManager.startScan();
        }
    }

    /**
     * 连接指定WIFI
     *
     * @param scanWifiBean 扫描Wifi
     * @param pwd          Wifi Password
     */
    public void connect(@NonNull Context context, @NonNull ScanWifiBean scanWifiBean, String pwd
            , WifiConnectionCallback callback) {
        // On Android Q and newer the outcome is reported by WifiConnect_Q through the callback
        // passed on; below Q the connect call returns a boolean at once, mapped to
        // connectWifiSuccess or COULD_NOT_CONNECT, and a null callback is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android Q
            WifiConnect_Q connect_q = new WifiConnect_Q();
            connect_q.setOnWifiConnectionCallback(callback);
            connect_q.connect(mConnectivityManager, scanWifiBean.getResult(), pwd, false);
        } else {
            boolean connectSuccess = WifiConnect_Low.connectPreAndroidQ(context, mWifiManager, scanWifiBean.getResult(), pwd);
            if (callback != null) {
                if (connectSuccess) {
                    callback.connectWifiSuccess();
                } else {
                    callback.connectWifiError(ConnectionErrorCode.COULD_NOT_CONNECT);
                }
            }
        }
    }

    /**
     * 跳转到系统设置界面
     *
     * @param context activity context
     */
    public static void goWifiSetting(@NonNull Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
