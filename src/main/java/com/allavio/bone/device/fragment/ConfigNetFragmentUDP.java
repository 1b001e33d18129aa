/*
 * Runs the UDP stage of device network setup once the phone has joined the device's hotspot. It
 * loads the ConfigTargetData registered under the argument key, waits two seconds, starts a
 * UDPService listener and sends the app handshake to the device. When the device answers with its
 * handshake, the home WiFi SSID, password and token go back in one datagram. The device's success
 * reply, or a network change after that send, turns on HTTP polling of the result once per second
 * through the global second listener. The three boolean flags are the state shared by these
 * callbacks, and the activity is told of timeout or success.
 */
package com.allavio.bone.device.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.MainThread;
import com.allavio.base.library.library.ThreadHelper;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.config_net.ConfigTargetData;
import com.allavio.bone.device.feed.mvp.BaseFeedModel;
import com.allavio.bone.device.fragment.activity.IConfigNetConfigActivity;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.WifiHelper;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.milavia.wifi.module.bean.ScanWifiBean;
import com.milavia.wifi.module.bean.ScanWifiGroupBean;
import com.milavia.wifi.module.udp.UDPClient;
import com.milavia.wifi.module.udp.UDPService;
import com.milavia.wifi.module.udp.interfase.OnUdpReceiveListener;
import com.milavia.wifi.module.udp.interfase.OnUdpSendListener;

import java.net.InetAddress;

/**
 * <p>UDP请求配网操作碎片类</p>
 */
public class ConfigNetFragmentUDP extends BaseConfigNetFragment implements OnUdpReceiveListener, OnUdpSendListener, OnGlobalSecondListener {
    /**
     * Overall deadline counted from mStartConfigTime: 2 * 60 * 1000 = 120000 ms, so the ticker
     * reports a timeout once more than two minutes have passed.
     */
    public final long TIME_OUT = 2 * 60 * 1000;

    /**
     * The SSID and password travel as plain arguments, but the configuration object is looked up
     * later through SystemConfig by configKey. The caller must register it under that key before
     * initViews runs.
     */
    public static ConfigNetFragmentUDP newInstance(@NonNull String configKey, @NonNull String ssid, @NonNull String password){
        final ConfigNetFragmentUDP fragment = new ConfigNetFragmentUDP();
        final Bundle bundle = new Bundle();
        bundle.putString("key", configKey);
        bundle.putString("ssid", ssid);
        bundle.putString("password", password);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set only when the host activity implements IConfigNetConfigActivity; every use is
     * null-checked, so with another host, timeout and success are not reported.
     */
    private IConfigNetConfigActivity guideActivity;
    private ConfigTargetData configTargetData;
    private UDPService udpService;
    private long mStartConfigTime;
    /**
     * Polling runs while this flag is true, or while both mSendWifi2Device and
     * mNetChangeAfterSendWifi are true; a successful result clears all three.
     */
    private boolean enableLoopConfigResult = false;
    private boolean mSendWifi2Device = false;
    private boolean mNetChangeAfterSendWifi = false;
    /**
     * Read by the delayed start posted in initViews, which can fire after the fragment is
     * destroyed.
     */
    private boolean mDestroyed = false;
    private final BaseFeedModel mModel = new BaseFeedModel();
    private EpetTextView mStatusView;
    private EpetImageView mStatusIconView;

    public ConfigNetFragmentUDP(){
        super("config_net_udp");
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_config_net_fragment_udp_layout;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if(activity instanceof IConfigNetConfigActivity){
            guideActivity = (IConfigNetConfigActivity) activity;
        }
    }

    @Override
    protected void initViews(final @NonNull View rootView, @Nullable Bundle saveInstanceState) {
        mStatusView = rootView.findViewById(R.id.dcn_fragment_udp_status);
        mStatusIconView = rootView.findViewById(R.id.dcn_fragment_udp_status_loading);
        final Bundle bundle = getArguments();
        // A missing bundle and a missing or wrongly typed temp param end in the same exception,
        // because nothing below can run without configTargetData.
        if(null == bundle){
            throw new NullPointerException("ConfigNetFragmentUDP 配网对象不能为空 ~");
        }
        final String key = bundle.getString("key");
        final Object tempParam = SystemConfig.getTempParam(key);
        if(tempParam instanceof ConfigTargetData){
            configTargetData = (ConfigTargetData) tempParam;
        }
        if(null == configTargetData){
            throw new NullPointerException("ConfigNetFragmentUDP 配网对象不能为空 ~");
        }
        final ObjectAnimator deviceResultAnimator = EpetAnimator.rotate(mStatusIconView, 0f, 360f, 2000, ValueAnimator.INFINITE);
        deviceResultAnimator.setInterpolator(new LinearInterpolator());
        deviceResultAnimator.start();
        // The timeout clock starts before the two-second delay and the handshake, so those steps
        // count against the 120000 ms.
        mStartConfigTime = System.currentTimeMillis();
        // Paired with the removal in onDestroy; from here on, globalSecondChanged runs each tick.
        BaseApplication.addOnSecondListener(this);
        //用户输入的WIFI账号
        final String netSSID = bundle.getString("ssid");
        //用户输入的WIFI密码
        final String netKey = bundle.getString("password");

        MLog.d("配网步骤：已连上设备，准备配网！");
        // With an empty SSID or password no UDP exchange starts, but the ticker is already
        // registered, so the screen only waits for the timeout.
        if(!TextUtils.isEmpty(netSSID) && !TextUtils.isEmpty(netKey)){
            MLog.d("配网步骤：设备即将连接的WIFI=" + netSSID + ",pwd=***");

            // Starts UDP 2000 ms later on the UI thread; mDestroyed is checked inside because the
            // fragment may be gone by then.
            MainThread.runOnUiThread(() -> {
                if(!mDestroyed){
                    connectDeviceWifiSucceed(netSSID, netKey);
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        BaseApplication.removeOnSecondListener(this);
        if(null != udpService){
            udpService.close();
            udpService = null;
        }
    }

    /**
     * 当系统计时改变
     */
    @Override
    public void globalSecondChanged() {
        // Checked first on every tick. Past the deadline, no poll is made, and configNetTimeOut is
        // called again on each later tick until the listener is removed.
        if(System.currentTimeMillis() - mStartConfigTime > TIME_OUT){
            if(null != guideActivity){
                guideActivity.configNetTimeOut();
            }
            return;
        }
        // Example: after the device's success reply, one HTTP poll per second; with WiFi sent but
        // no network change yet, no poll.
        if(enableLoopConfigResult){
            httpGetConfigNetTarget();
        }else if(mSendWifi2Device && mNetChangeAfterSendWifi){
            httpGetConfigNetTarget();
        }
    }

    /**
     *  连接到设备WIFI后，开始UDP通信
     */
    private void connectDeviceWifiSucceed(@NonNull String netSSID, @NonNull String netKey) {
        //将网络信息保存到对象中
        configTargetData.setNetSSID(netSSID);
        configTargetData.setNetPassword(netKey);
        MLog.d("连接设备成功，准备开始UDP通信！");
        // A still-running listener from an earlier call is closed and replaced, so only one
        // service feeds this fragment.
        if(null != udpService && udpService.isLife()){
            udpService.close();
            udpService = null;
        }
        // The listener starts before the handshake, which goes out 1000 ms later, so replies have
        // somewhere to arrive.
        udpService = new UDPService(configTargetData.getAppUdpIp(),  configTargetData.getAppUdpPort());
        udpService.setOnUdpReceiveListener(this);
        ThreadHelper.getInstance().execute(udpService);
        final UDPClient client = new UDPClient(configTargetData.getDeviceUdpIp(), configTargetData.getDeviceUdpPort(), configTargetData.getAppHandshakeText());
        client.setOnUdpSendListener(this);
        //延迟1秒发送握手信息
        ThreadHelper.getInstance().delayScheduledExecutor(client, 1000);
    }

    @Override
    public void receiveUdpMessage(byte[] content, InetAddress address) {
        // Decoded with the platform default charset and compared whole, so the reply must equal
        // the configured text exactly.
        final String message = new String(content);
        MLog.d("句芒岛收到UDP消息：" + message);
        if(configTargetData.getDeviceHandshakeText().equals(message)){
            MLog.d("句芒岛收到了设备的握手信息，准备发送WIFI信息！");
            // Payload example: SSID home, password abc and token t1 give
            // ssid:home,key:abc,token:t1,end.
            final String wifi = String.format("ssid:%s,key:%s,token:%s,end", configTargetData.getNetSSID(), configTargetData.getNetPassword(), configTargetData.getToken());
            final UDPClient client = new UDPClient(configTargetData.getDeviceUdpIp(), configTargetData.getDeviceUdpPort(), wifi);
            client.setOnUdpSendListener(this);
            ThreadHelper.getInstance().execute(client);
            // From here on, a network change reported to onNetworkChangeCallBack enables polling.
            mSendWifi2Device = true;
        }else if(configTargetData.getDeviceHandshakeSucceedText().equals(message)){
            MLog.d("句芒岛收到了设备的成功信息，启动轮询！");
            enableLoopConfigResult = true;
        }
    }

    /**
     * Only a change after the credentials were sent is recorded; earlier changes are ignored.
     */
    public void onNetworkChangeCallBack(boolean isConnected, int netTYpe) {
        if(mSendWifi2Device){
            mNetChangeAfterSendWifi = true;
        }
    }

    /**
     * 重新连接WIFI
     */
    public void reConnectNetWifi(){
        // Picks the strongest access point in the activity's current group and rejoins it with the
        // password saved in connectDeviceWifiSucceed. Without fine location permission it does
        // nothing.
        final ScanWifiGroupBean wifiGroupBean = guideActivity == null ? null : guideActivity.getWifiGroupBean();
        final ScanWifiBean bean = wifiGroupBean == null ? null : wifiGroupBean.getLevelMax();
        if(null == bean){
            MLog.d("测试APP想要重连WIFI：但是没有找到WIFI信息！");
        }else{
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                MLog.d("测试APP想要重连WIFI：" + "SSID=" + bean.getSSID() + ",PWD=***");
                WifiHelper.getInstance().connect(getContext(), bean, configTargetData.getNetPassword(), null);
            }
        }
    }

    @Override
    public void sendUdpMsg(boolean success, String send_msg) {
        // Logs only: the success flag is not acted on, and a failed send is not retried here.
        MLog.d("句芒岛发出的UDP消息：" + send_msg);
    }

    public void httpGetConfigNetTarget(){
        // Each tick issues a new request, so several can be pending if replies take longer than a
        // second.
        mModel.httpGetConfigNetResult(configTargetData.getToken(), configTargetData.getDeviceCode(), getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean requestBean) {
                MLog.d("句芒岛轮询配网结果：" + requestBean.getData());
                final JSONObject resultObject = JSON.parseObject(requestBean.getData());
                // An empty data object is ignored, and the next tick asks again.
                if(JSONHelper.isEmpty(resultObject)){
                    return false;
                }
                final boolean state = resultObject.getBooleanValue("state");
                // On a true state all flags are cleared so that ticks stop polling, then the
                // activity is notified; a false state changes nothing.
                if(state){
                    enableLoopConfigResult = false;
                    mSendWifi2Device = false;
                    mNetChangeAfterSendWifi =false;
                    if(null != guideActivity){
                        guideActivity.configNetSucceed(resultObject);
                    }
                }

                return false;
            }
        });
    }

}
