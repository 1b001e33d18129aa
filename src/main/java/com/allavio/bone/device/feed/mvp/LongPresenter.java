/*
 * Manages a feeder's long-battery mode through three server calls: loading its info, switching it
 * on, and switching it off. Each call shows loading on start and hides it on completion. Switching
 * on shows a sync dialog built from the response. Switching off reloads the info through
 * httpRequestData, so the view is refreshed by that second request.
 */
package com.allavio.bone.device.feed.mvp;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.mvp.contract.ILongView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

/**
 * 投喂器 -> L长续航数据层
 */
public class LongPresenter extends BaseDevicePresenter<BaseFeedModel , ILongView> {

    public LongPresenter() {
        super(new BaseFeedModel());
    }

    /**
     * 请求数据
     */
    public void httpRequestData(){
        mModel.httpRequestLongLifeInfo(cloneParams(), getView().getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public void onStart(String loadingTag) {
                super.onStart(loadingTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String loadingTag) {
                super.onComplete(loadingTag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String loadingTag, ReponseResultBean bean) {
                // The parsed JSON goes to the view as is, with no empty check, so the view must
                // cope with a null or empty object.
                getView().handledInit(JSON.parseObject(bean.getData()));
                return false;
            }
        });
    }

    /**
     * 启用长续航
     */
    public void httpOpenLongLife(){
        // Enabling only sends the base parameters; the response feeds a sync dialog titled for
        // turning the mode on.
        mModel.httpPostOpenLongLife(cloneParams(), getView().getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public void onStart(String loadingTag) {
                super.onStart(loadingTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String loadingTag) {
                super.onComplete(loadingTag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String loadingTag, ReponseResultBean bean) {
                BaseLoadingBean loading = new BaseLoadingBean("feed_open_long_life");
                loading.parse(bean.getData());
                loading.setTitle("正在开启长续航模式");
                getView().showSynchronizationDataDialog(loading);
                return false;
            }
        });
    }

    /**
     * 关闭长续航
     */
    public void httpOFFLongLife(){
        mModel.httpPostOFFLongLife(cloneParams(), getView().getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public void onStart(String loadingTag) {
                super.onStart(loadingTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String loadingTag) {
                super.onComplete(loadingTag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String loadingTag, ReponseResultBean bean) {
                // 关闭成功后重新加载数据
                httpRequestData();
                return false;
            }
        });
    }
}
