/*
 * Base activity for device pages. It collects intent extras into mParams, resolves the device id,
 * and routes incoming device messages to subclass hooks. On creation and on each new intent, the
 * id comes from a BaseDevicePresenter when createPresenter returns one, and otherwise from the
 * device_id parameter. initViews creates the DeviceMessageSupport and registers it for per-second
 * callbacks; unless a subclass opts out, it also registers a broadcast receiver that feeds
 * onMessageReceive. onPause and onDestroy forward to the support object, and onDestroy undoes the
 * registrations. Each message passes through handleReceiveMessage, which filters it by message id
 * or device id. It then passes through handledDeviceMessageCommon, which chooses page refresh,
 * connect-status handling or subclass handling by target mode.
 */
package com.allavio.bone.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.bean.BaseMessageBean;
import com.allavio.bone.device.broadcast.DeviceMessageBroadcastReceiver;
import com.allavio.bone.device.common.DeviceConstants;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.bone.device.mvp.IBaseDeviceContract;
import com.allavio.bone.device.support.DeviceMessageSupport;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.json.JSONUtils;

import java.util.HashMap;
import java.util.TreeMap;

public abstract class BaseDeviceActivity extends BaseMallActivity implements IBaseDeviceContract {
    /**
     * This is created in initViews, so the members that use it check for null when they can run
     * earlier.
     */
    protected DeviceMessageSupport mDeviceMessageSupport;

    /**
     * Filled from intent extras by putParamsByIntent. The map is final and shared with subclasses,
     * and cloneParams gives them a separate shallow copy.
     */
    protected final TreeMap<String, Object> mParams = new TreeMap<>();
    protected String mDeviceId;
    private DeviceMessageBroadcastReceiver deviceMessageBroadcastReceiver;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JSONHelper.putParamsByIntent(mParams, getIntent());
        // A fresh presenter is created here only to read the device id, in the same way as
        // onBeforeCreate.
        IMvpPresenter mvpPresenter = createPresenter();
        if (mvpPresenter instanceof BaseDevicePresenter){
            BaseDevicePresenter devicePresenter = (BaseDevicePresenter) mvpPresenter;
            devicePresenter.initParam(getIntent());
            mDeviceId = devicePresenter.getDeviceId();
        }else{
            // String.valueOf turns a missing device_id into the text "null" rather than a null
            // reference.
            mDeviceId = String.valueOf(mParams.get("device_id"));
        }
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // This sets mDeviceId, which the default createDeviceMessageSupport reads when initViews
        // builds the support object.
        JSONHelper.putParamsByIntent(mParams, getIntent());
        IMvpPresenter mvpPresenter = createPresenter();
        if (mvpPresenter instanceof BaseDevicePresenter){
            BaseDevicePresenter devicePresenter = (BaseDevicePresenter) mvpPresenter;
            devicePresenter.initParam(getIntent());
            mDeviceId = devicePresenter.getDeviceId();
        }else{
            mDeviceId = String.valueOf(mParams.get("device_id"));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Overrides must return a non-null object, because bindActivity and the per-second
        // registration use the result directly.
        mDeviceMessageSupport = createDeviceMessageSupport();
        mDeviceMessageSupport.bindActivity(this);
        BaseApplication.addOnSecondListener(mDeviceMessageSupport);
        // A subclass returns false from isRegisterDeviceMessageBroadcast to skip the receiver; the
        // field then stays null.
        if (isRegisterDeviceMessageBroadcast()){
            deviceMessageBroadcastReceiver = new DeviceMessageBroadcastReceiver();
            deviceMessageBroadcastReceiver.setOnDeviceMessageReceiveListener(this::onMessageReceive);
            DeviceMessageBroadcastReceiver.registerReceiver(this, deviceMessageBroadcastReceiver);
        }
    }

    protected boolean isRegisterDeviceMessageBroadcast(){
        return true;
    }

    @Override
    public void handledInitError() {
    }

    protected DeviceMessageSupport createDeviceMessageSupport() {
        mDeviceMessageSupport = new DeviceMessageSupport(getDeviceId_2());
        return mDeviceMessageSupport;
    }

    /**
     * This is a shallow copy, so callers can add request-specific keys without changing mParams.
     */
    protected final TreeMap<String, Object> cloneParams() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.putAll(mParams);
        return map;
    }

    /**
     * Only device_id is forwarded to the routed page, not the rest of mParams.
     */
    protected final void goPage(String targetId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", mDeviceId);
        EpetRouter.goPage(getContext(), targetId, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    public final String getDeviceId_2() {
        return mDeviceId;
    }

    @Override
    public void showSynchronizationDataDialog(BaseLoadingBean baseLoadingBean) {
        MLog.d("==BaseDeviceActivity.showSynchronizationDataDialog：" + baseLoadingBean.toString());
        if (null != mDeviceMessageSupport) {
            mDeviceMessageSupport.showLoading(baseLoadingBean);
        }
    }
    @Override
    public boolean isNeedRegisterMessageBroadcast() {
        return true;
    }
    @Override
    public void hideSynchronizationDataDialog(boolean forceHide, String messageId) {
        MLog.d(String.format("==BaseDeviceActivity.hideSynchronizationDataDialog：[%s] MessageID=%s", forceHide ? "强制" : "不强制", messageId));
        if (null != mDeviceMessageSupport) {
            // The base version ignores both arguments and only resets the support object;
            // BaseDeviceUIActivity adds the dialog handling.
            mDeviceMessageSupport.reset();
        }
    }
    @Override
    public void synchronizationDataTimeOut(BaseLoadingBean baseLoadingBean) {

    }
    @Override
    protected void onPause() {
        super.onPause();
        if (null != mDeviceMessageSupport) {
            mDeviceMessageSupport.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This reverses the registrations made in initViews before the support object is
        // destroyed.
        DeviceMessageBroadcastReceiver.unRegisterReceiver(this, deviceMessageBroadcastReceiver);
        BaseApplication.removeOnSecondListener(mDeviceMessageSupport);
        if (null != mDeviceMessageSupport) {
            mDeviceMessageSupport.onDestroy();
        }
    }
    @Override
    public void onMessageReceive(String message) {
        super.onMessageReceive(message);
        handleReceiveMessage(message);
    }
    /**
     * 处理接收到的消息
     * @param json 接收到的消息内容
     * @return  如果消息体不为空，则校验设备是否是本设备，如果解析后的消息体不为空，则返回解析后的消息体
     */
    protected BaseMessageBean handleReceiveMessage(String json) {
        // Empty or non-object input returns null. So does a message whose action is not
        // device_message, and any message that arrives before initViews has created the support
        // object.
        if (!JSONUtils.isNotEmptyObject(json)) {
            return null;
        }

        JSONObject messageJson = JSON.parseObject(json);
        if (!"device_message".equals(messageJson.getString("action"))) {
            return null;
        }

        if(null == mDeviceMessageSupport){
            return null;
        }

        MLog.d("==BaseDeviceActivity.onMessageReceive:" + json);
        Log.d("设备消息", String.format("message : %s", json));
        BaseMessageBean baseMessageBean = new BaseMessageBean();
        baseMessageBean.parse(messageJson.getJSONObject("data"));
        String messageId = baseMessageBean.getMsgId();
        // A message with an id is a reply. The support object is always told about it, but common
        // handling runs only if the id is one it holds for this page. That membership is read
        // before receiveMessage is called.
        if (!TextUtils.isEmpty(messageId)) {
            boolean containsKey = mDeviceMessageSupport.containsKey(messageId);
            //由于加载框可能显示，这里把消息告知mDeviceMessageSupport
            mDeviceMessageSupport.receiveMessage(baseMessageBean);
            if (containsKey) {
                //消息ID属于当前页面发出的请求时才处理消息，否则不处理
                handledDeviceMessageCommon(baseMessageBean);
            }
        } else {
            //实际开发中，接收到的设备和当前界面的设备可能不一致，这里当消息体中的设备和传入的设备一致时候才处理消息，否则不处理
            if (!mDeviceMessageSupport.isCurrentDevice(baseMessageBean.getDeviceId())) {
                return null;
            }
            handledDeviceMessageCommon(baseMessageBean);
        }
        // The parsed bean is returned even when common handling skipped it, for example because
        // the id was unknown or the product type differed.
        return baseMessageBean;
    }

    /**
     * 是否处理了消息
     *
     * @param baseMessageBean 消息体
     * @return true=处理了消息，false=没有处理，需要继续处理
     */
    protected abstract boolean handledDeviceMessage(BaseMessageBean baseMessageBean);
    /**
     * Messages whose product type differs from this value are ignored by
     * handledDeviceMessageCommon.
     */
    protected abstract int productType();
    protected void handledDeviceMessageCommon(BaseMessageBean baseMessageBean) {
        if(baseMessageBean.getProductType() != productType()){
            return;
        }
        MLog.d("准备处理消息体：" + baseMessageBean.toString());
        String targetMode;
        // The toast is shown before the target check, so a message without a target still displays
        // its text.
        super.showToast(baseMessageBean.getMsg());
        EpetTargetBean epetTargetBean = baseMessageBean.getTargetBean();
        if(null == epetTargetBean){
            //消息体中无跳转参数，不处理
            return;
        }
        targetMode = epetTargetBean.getMode();
        if("refresh_page".equals(targetMode)){
            //刷新当前页面，实际开发中，这里只需要把消息体继续传递给刷新即可
            JSONObject param = epetTargetBean.getParam();
            if(null == param){
                param = new JSONObject();
            }
            param.put("msg_obj", baseMessageBean.toJSONObject());
            refreshPage(param);
        }else if(DeviceConstants.TARGET_DEVICE_ONLINE.equals(targetMode) ||
                DeviceConstants.TARGET_DEVICE_OFFLINE.equals(targetMode)){
            handledDeviceConnectStatus(baseMessageBean);
        } else{
            // Any other mode goes to the subclass first, and the target navigates from this
            // activity only when the subclass returns false.
            if(handledDeviceMessage(baseMessageBean)){
                return;
            }
            epetTargetBean.go(this);
        }
    }

    /**
     * This is called for device online and offline targets.
     */
    protected abstract void handledDeviceConnectStatus(BaseMessageBean baseMessageBean);
    @Override
    public void refreshPage(JSONObject param) {
        super.refreshPage(param);
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
    }

    protected void onClickCustom(View view) {
        // This follows the target configured in SystemConfig.APP_CONFIGS.
        ViewClickUtils.goTarget(SystemConfig.APP_CONFIGS.getKefuTargetJjd(), this);
    }
}
