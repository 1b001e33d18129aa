/*
 * Variant of the device message support for a manual food-dispense command. It counts down
 * whenever a loading bean exists, with no check on the showLoading flag. On timeout it shows its
 * own toast and reports the timeout to the server, and the activity hears about it from that
 * request's callback. A reply with a known id only resets the state and does not close any dialog.
 */
package com.allavio.bone.device.support;

import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.bean.BaseMessageBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetToast;

/**
 * @desc：{
 *          手动出粮机制支持消息
 *          1、与父类不同的是，超时后提示并通知服务器出粮超时；
 *          2、收到 UDP 状态消息，清除对应消息
 * }
 */
public class OutFoodMessageSupport  extends DeviceMessageSupport{

    public OutFoodMessageSupport(String mDeviceId) {
        // 保存设备ID 实例化 Model
        super(mDeviceId);
    }

    /**
     * Unlike the parent, ticks run even when showLoading is false, as long as a loading bean is
     * set.
     */
    @Override
    public void globalSecondChanged() {
        // 是否有最后一次请求数据
        if(null == mLastLoadingData){
            return;
        }
        // 获取消息ID
        String messageID = mLastLoadingData.getMessageId();

        // 计时
        mLoadingTime ++;
        // 超时
        if(mLoadingTime >= this.getTimeOut()){
            // 显示提示
            EpetToast.getInstance().show("暂未收到设备响应，未能成功出粮，请稍后再试");
            // 请求服务器
            httpOutFoodTimeOut();
            // 清除数据
            reset();
            // The request is started before reset, because httpOutFoodTimeOut copies
            // mLastLoadingData, which reset sets to null.
            return;
        }

        // 发起心跳包请求
        if(mLoadingTime % DEFAULT_DURATION_HEART == 0){
            // Heartbeats follow the same even-tick rule as the parent; because getTimeOut is at
            // least 15, the heartbeat on tick 2 always fills mHeartParams before a timeout uses
            // them.
            mHeartBeatCount ++;
            // 开始请求数据（发起心跳包）
            httpRequestData(messageID);
        }
    }

    /**
     * 手动出粮请求超时，通知服务器
     */
    private void httpOutFoodTimeOut() {
        // 回调时数据已被重置，先保存超时的请求数据
        final BaseLoadingBean loadingData = mLastLoadingData;
        // Sends the device_id and msg_id of the latest heartbeat, and hands the saved bean, not
        // the cleared field, to the activity.
        deviceModel.httpOutFoodTime(mHeartParams, BaseApplication.getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean resultBean) {
                // The Activity hears about the timeout whether the server call succeeds or fails;
                // the toast above is shown either way.
                if(iBaseDeviceContract != null){
                    // 通知 Activity 超时
                    iBaseDeviceContract.synchronizationDataTimeOut(loadingData);
                }
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean resultBean) {
                if(iBaseDeviceContract != null){
                    iBaseDeviceContract.synchronizationDataTimeOut(loadingData);
                }
                return false;
            }

        });
    }

    /**
     * 收到 UDP 消息，清除对应的消息
     * @param messageBean
     */
    @Override
    public void receiveMessage(BaseMessageBean messageBean) {
        // 获取 MessageID
        String messageID = messageBean.getMsgId();
        // 在容器内查找
        if(!containsKey(messageID)){
            // An unknown id is only logged; any countdown keeps running.
            MLog.d(String.format("不包含Message_ID：%s，无需关闭弹窗 ~ ",messageID));
            return;
        }

        // 清除数据
        reset();
        // 在容器内找到消息 移除
        mMessageContainer.remove(messageID);
    }

    /**
     * The timeout can be raised but never lowered: a bean timeout of 30 gives 30, 10 gives 15, and
     * no bean gives 15.
     */
    @Override
    public int getTimeOut() {
        // 默认超时时间 15s
        int timeout = DEFAULT_TIME_OUT;
        // 如果接口设置了 取最大超时时间
        if(null != mLastLoadingData){
            timeout =  mLastLoadingData.getTimeOut();
        }
        return Math.max(DEFAULT_TIME_OUT, timeout);
    }
}
