/*
 * Tracks device commands that wait for a reply, and runs a timeout and heartbeat for the latest
 * one. showLoading registers a command by message id and starts the countdown. Each
 * globalSecondChanged tick moves it on, polls the server on even ticks, and gives up with a toast
 * and a dialog close at getTimeOut. A heartbeat reply that is not the echo of our own command is
 * rebroadcast through the current activity. receiveMessage closes the dialog when a reply for any
 * registered id arrives. bindActivity must be called before dialog callbacks can reach the screen,
 * and onDestroy clears all state.
 */
package com.allavio.bone.device.support;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.bean.BaseMessageBean;
import com.allavio.bone.device.broadcast.DeviceMessageBroadcastReceiver;
import com.allavio.bone.device.mvp.BaseDeviceModel;
import com.allavio.bone.device.mvp.IBaseDeviceContract;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.json.JSONUtils;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * @desc：{
 *          通用消息支持
 *          1、支持倒计时，判断超时
 *          2、支持心跳包请求
 *          3、支持更新 UI 状态
 *       }
 */
public class DeviceMessageSupport implements OnGlobalSecondListener {
    /** 默认超时时间  单位：S **/
    protected final static int DEFAULT_TIME_OUT = 15;
    /** 默认心跳时间  单位：S **/
    protected final static int DEFAULT_DURATION_HEART = 2;
    /** 设备ID **/
    protected final String mDeviceId;
    /** 消息容器，使用 HashMap **/
    protected final HashMap<String, BaseLoadingBean> mMessageContainer;
    /** 当前连接设备的 Model **/
    protected final BaseDeviceModel deviceModel;
    /** 进入加载框的时间 **/
    protected int mLoadingTime = 0;
    /** 发起心跳包的次数 **/
    protected int mHeartBeatCount = 0;
    /** 控制显示倒计时 **/
    protected boolean showLoading = false;
    /** 心跳包参数 **/
    protected TreeMap<String,Object> mHeartParams;
    /** 最后一次请求数据 **/
    protected BaseLoadingBean mLastLoadingData;
    /** 与 Activity 交互 **/
    protected IBaseDeviceContract iBaseDeviceContract;

    /**
     * An empty id is only logged, so later requests are sent with it as is; isCurrentDevice calls
     * equals on this id, so it needs a non-null id.
     */
    public DeviceMessageSupport(String mDeviceId) {
        // 保存设备ID
        this.mDeviceId = mDeviceId;
        // 实例化 Model
        deviceModel = new BaseDeviceModel();
        // 实例化 集合
        mMessageContainer = new HashMap<>();

        if(TextUtils.isEmpty(mDeviceId)){
            MLog.d("DeviceMessageSupport 没有获取到 device_id ~ ");
        }
    }

    /**
     * 绑定 Activity，处理和Activity交互
     * @param iBaseDeviceContract
     */
    public void bindActivity(IBaseDeviceContract iBaseDeviceContract){
        // Until this is called, timeouts and replies still reset state but cannot close the
        // dialog.
        this.iBaseDeviceContract = iBaseDeviceContract;
    }

    /**
     * 发送数据成功，请求展示加载弹窗
     * @param messageBean
     */
    public void showLoading(BaseLoadingBean messageBean){
        // A null bean is ignored, so any countdown already running keeps its current tick count.
        if(null == messageBean){
            return;
        }

        // Only this latest bean drives the countdown and heartbeats, but earlier beans stay in the
        // container, so a reply for any of them still closes the dialog.
        mLastLoadingData = messageBean;
        // 存入容器
        mMessageContainer.put(messageBean.getMessageId(),messageBean);
        // 初始化进入加载框的时间
        mLoadingTime = 0;
        // 初始化心跳包
        mHeartBeatCount = 0;
        // 开启倒计时
        showLoading = true;
    }

    /**
     * 收到 UDP 消息，关闭对应的加载弹窗
     * @param messageBean
     */
    public void receiveMessage(BaseMessageBean messageBean){
        // 获取 MessageID
        String id = messageBean.getMsgId();
        // 在容器内查找
        if(!containsKey(id)){
            MLog.d(String.format("不包含Message_ID：%s，无需关闭弹窗 ~ ",id));
            return;
        }

        // The dialog is closed before reset and before the id is removed, so the callback runs
        // while the id is still registered.
        if(null != iBaseDeviceContract){
            // 挑用 Dialog 解锁接口
            iBaseDeviceContract.hideSynchronizationDataDialog(false,id);
        }
        // 清除数据
        reset();
        // 在容器内找到消息 移除
        mMessageContainer.remove(id);
    }

    /**
     * 重置变量
     */
    public final void reset(){
        // The container is not touched here, so a timed-out id stays registered and a late reply
        // for it still reaches receiveMessage's close path.
        mLoadingTime = 0;
        mHeartBeatCount = 0;
        showLoading = false;
        mLastLoadingData = null;
    }

    public void onPause() {
    }

    /**
     * Unlike reset, this also forgets every registered message id.
     */
    public void onDestroy() {
        reset();
        // 消息容器清空
        this.mMessageContainer.clear();
    }

    /**
     * 容器包含 messageID 则 true，否则 false
     * @param messageID
     * @return
     */
    public boolean containsKey(String messageID) {
        // Both receiveMessage implementations use this lookup to decide whether a reply belongs to
        // this screen.
        return mMessageContainer.containsKey(messageID);
    }

    /**
     * 是否是当前设备
     * @param deviceId
     * @return
     */
    public boolean isCurrentDevice(String deviceId){
        return mDeviceId.equals(deviceId);
    }

    /**
     * Nothing happens until showLoading sets the flag, and the tick count only grows while a
     * loading bean exists.
     */
    @Override
    public void globalSecondChanged() {
        // 是否展示倒计时
        if(showLoading){
            // 是否有最后一次请求数据
            if(null == mLastLoadingData){
                return;
            }
            // 获取消息ID
            String messageID = mLastLoadingData.getMessageId();

            // 如果计时达到超时时间，提示错误数据，关闭弹窗
            mLoadingTime++;
            // With the default timeout of 15, heartbeats go out on ticks 2, 4 … 14 (seven calls),
            // and tick 15 resets the state, shows the toast and closes the dialog without another
            // heartbeat.
            if(mLoadingTime >= this.getTimeOut()){
                // 清除数据
                reset();
                // 请求弹窗及提示
                EpetToast.getInstance().show("网络异常，请稍后再试");
                // 挑用 Dialog 解锁接口
                if(null != iBaseDeviceContract){
                    // true 则是显示成功框才有
                    iBaseDeviceContract.hideSynchronizationDataDialog(false, messageID);
                }

                return;
            }

            // 发起心跳包请求
            if(mLoadingTime % DEFAULT_DURATION_HEART == 0){
                // On even ticks the counter goes up before the request, so the log in
                // httpRequestData reports the number of the heartbeat being sent.
                mHeartBeatCount ++;
                // 开始请求数据（发起心跳包）
                httpRequestData(messageID);
            }
        }
    }

    /**
     * 发起心跳包请求
     * @param messageID MessageID
     */
    protected void httpRequestData(String messageID) {
        MLog.d(String.format("正在发起第%s次心跳查询",mHeartBeatCount));

        // One params map is created and reused; each call overwrites device_id and msg_id, so it
        // always holds the latest heartbeat's values, which OutFoodMessageSupport also sends on
        // timeout.
        if(null == mHeartParams){
            mHeartParams = new TreeMap<>();
        }
        mHeartParams.put("device_id",mDeviceId);
        mHeartParams.put("msg_id",messageID);

        // The reply arrives asynchronously, possibly after reset has cleared mLastLoadingData; the
        // message id is captured in the callback so the echo check still compares with the id that
        // was polled.
        deviceModel.httpHeartBeat(mHeartParams, BaseApplication.getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean resultBean) {
                String data = resultBean.getData();
                // 处理数据
                handleHeartbeat(messageID, data);

                return false;
            }
        });
    }

    /**
     * 处理心跳包数据（反馈数据）
     * @param messageID 消息ID
     * @param value 反馈的字符串
     */
    protected void handleHeartbeat(String messageID, String value){
        // The reply is read as three nested layers: the outer object, its "data" object, and that
        // object's own "data" object, which is parsed as the message; an empty or missing layer
        // stops all processing.
        if(JSONUtils.isNotEmptyObject(value)){
            JSONObject valueObject = JSON.parseObject(value);
            if(null != valueObject && !JSONHelper.isEmpty(valueObject)){
                JSONObject dataObject = valueObject.getJSONObject("data");
                if(null != dataObject && !JSONHelper.isEmpty(dataObject)){
                    // 过滤我们发送的心跳数据，我们自己的不做发送
                    if(null != mLastLoadingData){
                        // The reply is skipped when its mode equals the last bean's type and its
                        // msg id equals the polled id; this check is skipped when no loading bean
                        // remains, and then the reply is always broadcast.
                        BaseMessageBean baseMessageBean = new BaseMessageBean();
                        baseMessageBean.parse(dataObject.getJSONObject("data"));

                        // 如果是我们发送心跳数据，则返回
                        if(mLastLoadingData.getType().equals(baseMessageBean.getMode())
                                && messageID.equals(baseMessageBean.getMsgId())){
                            return;
                        }
                    }

                    // The broadcast is built from the middle "data" layer and is sent through
                    // whichever activity is current, so one must exist when the reply arrives.
                    Intent broadcast = DeviceMessageBroadcastReceiver.sendBadgeUpdateBroadcast(dataObject);
                    // 由当前界面发送广播
                    AppManager.newInstance().currentActivity().sendBroadcast(broadcast);
                }
            }
        }
    }

    /**
     * 获取超时时间
     *
     * @return int
     */
    public int getTimeOut(){
        // Fixed at 15 ticks here; OutFoodMessageSupport overrides it to use a per-message timeout.
        return DEFAULT_TIME_OUT;
    }
}
