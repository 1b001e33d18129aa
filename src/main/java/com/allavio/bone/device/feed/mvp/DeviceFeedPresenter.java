/*
 * Presents the feeder's main screen. It loads device data through the base presenter, parses it
 * into one reused FeederBean, and sends feed-out, call-pet, clear-exception and long-life requests
 * through BaseFeedModel. Most actions show loading in onStart and hide it in onComplete. Those
 * that change the device pass the reply as a BaseLoadingBean to the view's synchronization dialog,
 * while turning long-life off reloads the main data silently instead. The class also acts as
 * PreFeedDialog's feed-out listener.
 */
package com.allavio.bone.device.feed.mvp;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.bean.main.FeederBean;
import com.allavio.bone.device.feed.dialog.PreFeedDialog;
import com.allavio.bone.device.feed.mvp.contract.IDeviceFeedView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

public class DeviceFeedPresenter extends BaseDevicePresenter<BaseFeedModel, IDeviceFeedView> implements PreFeedDialog.OnFeedOutListener {

    /**
     * Every data load parses into this same instance, and it is the object the view receives each
     * time.
     */
    public final FeederBean feederBean = new FeederBean();

    public DeviceFeedPresenter() {
        super(new BaseFeedModel());
    }

    public void httpRequestFeedMain(boolean showLoadingDialog){
        // Passes the shared mParams itself, not a clone.
        super.httpRequestDeviceData(mParams, showLoadingDialog);
    }

    /**
     * 重写接口，不同的设备进行不同的处理
     * @param jsonObject
     */
    @Override
    protected void handledFeederData(JSONObject jsonObject) {
        // Base handling runs first, then the bean is refreshed, and only then is the view told.
        super.handledFeederData(jsonObject);
        this.feederBean.parse(jsonObject);
        this.getView().handledFeederData(this.feederBean);
    }

    public void httpPlayAudio(){
        // The model's filterRepeatHttp() check can drop this call, in which case no loading
        // indicator appears.
        mModel.httpAudioPlay(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String type) {
                super.onStart(type);
                getView().showLoading();
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean obj) {
                //读取同步动画消息
                final BaseLoadingBean params = new BaseLoadingBean( "feed_audio_play");
                params.parse(obj.getData());
                params.setTitle("正在呼叫宠物");
                getView().showSynchronizationDataDialog(params);
                return false;
            }
        });
    }

    /**
     * 请求出粮
     * @param dialog
     * @param view
     * @param unitNum
     */
    @Override
    public void onOutFeed(final PreFeedDialog dialog, View view, int unitNum) {
        // The request is tied to the application's lifecycle rather than the view's, yet the
        // callbacks still reach the view through getView().
        mModel.httpPostFeedRequest(unitNum, cloneParams(), BaseApplication.getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String type) {
                super.onStart(type);
                getView().showLoading();
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean obj) {

                // The pre-feed dialog closes only on success and only if still showing; after a
                // failure it stays open.
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                //读取同步动画消息
                final BaseLoadingBean params = new BaseLoadingBean( "feed_out");
                params.parse(obj.getData());
                params.setTitle("正在出粮");
                //60秒超时
                params.setTimeOut(60);
                getView().showSynchronizationDataDialog(params);
                return false;
            }
        });
    }

    public void clearException(TreeMap<String, Object> params){
        // Sends the caller's map directly and ignores the reply, with no loading indicator.
        mModel.httpClearException(params, getView().getRxLifecycle(), new HttpRequestCallBack(){

            @Override
            public boolean onSuccess(String type, ReponseResultBean obj) {

                return false;
            }
        });
    }

    /**
     * 执行长续航
     */
    public void httpOpenLongLife() {
        mModel.httpPostOpenLongLife(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String type) {
                super.onStart(type);
                getView().showLoading();
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean obj) {
                //读取同步动画消息
                final BaseLoadingBean params = new BaseLoadingBean( "feed_open_long_life");
                params.parse(obj.getData());
                params.setTitle("正在开启长续航模式");
                getView().showSynchronizationDataDialog(params);
                return false;
            }
        });
    }

    public void httpOFFLongLife() {
        mModel.httpPostOFFLongLife(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String type) {
                super.onStart(type);
                getView().showLoading();
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean obj) {
                // Turning long-life off shows no synchronization dialog. The main data is reloaded
                // with false, so no loading dialog appears for the refresh.
                httpRequestFeedMain(false);
                return false;
            }
        });
    }
}
