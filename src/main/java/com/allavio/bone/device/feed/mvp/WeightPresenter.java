/*
 * Presenter for two feeder weight operations, a +20 calibration and a tare check, each sent
 * through BaseFeedModel with the map from cloneParams(). Both follow one pattern: show loading on
 * start, dismiss it on completion, and on success parse the response data into a BaseLoadingBean
 * that IWeightView shows in its synchronization dialog. They differ only in the model method and
 * the bean key.
 */
package com.allavio.bone.device.feed.mvp;

import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.mvp.contract.IWeightView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

public class WeightPresenter extends BaseDevicePresenter<BaseFeedModel, IWeightView> {

    public WeightPresenter() {
        super(new BaseFeedModel());
    }

    /**
     * +20 校准
     */
    public void httpPostWeight20() {
        // On success the data is wrapped in a loading bean keyed feed_feeder_weight_20. The view
        // shows the dialog, and nothing else is updated here.
        mModel.httpPostWeight20(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                BaseLoadingBean loadingBean = new BaseLoadingBean("feed_feeder_weight_20");
                loadingBean.parse(result.getData());
                loadingBean.setTitle("正在同步设备");
                getView().showSynchronizationDataDialog(loadingBean);
                return false;
            }
        });
    }


    /**
     * 去皮称重
     */
    public void httpPostWeightCheck() {
        // Same flow as httpPostWeight20, differing only in the model call and the
        // feed_feeder_weight_check key.
        mModel.httpPostWeightCheck(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {

                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                BaseLoadingBean loadingBean = new BaseLoadingBean("feed_feeder_weight_check");
                loadingBean.parse(result.getData());
                loadingBean.setTitle("正在同步设备");
                getView().showSynchronizationDataDialog(loadingBean);
                return false;
            }
        });
    }

}
