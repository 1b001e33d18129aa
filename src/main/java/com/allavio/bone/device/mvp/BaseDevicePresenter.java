/*
 * Holds what device presenters share: a model, a sorted parameter map filled from the launching
 * Intent, and the device id read from that map. Subclasses call initParam first and then pass
 * cloneParams() copies to model requests, so keys added per request never land in the shared map.
 * The device-data request can show a loading view and sets the page title. For responses of type
 * 1, it copies top-level identifiers into the nested data object and passes that object to
 * handledFeederData, a hook that does nothing unless a subclass overrides it.
 */
package com.allavio.bone.device.mvp;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.TreeMap;

public abstract class BaseDevicePresenter <M extends BaseDeviceModel, V extends IBaseDeviceContract>
        extends BaseEpetPresenter<V> {
    protected final M mModel;
    // 用于的请求的参数
    protected final TreeMap<String, Object> mParams;
    protected String mDeviceId;
    public BaseDevicePresenter(M model) {
        mModel = model;
        mParams = new TreeMap<>();
        if (mModel == null){
            // The null check runs after the fields are assigned, but throwing still aborts
            // construction, so no presenter exists without a model.
            throw new NullPointerException("BaseDevicePresenter.BaseDeviceModel 不能为空 ~ ");
        }
    }

    public void initParam(Intent intent){
        JSONHelper.putParamsByIntent(mParams, intent);
        // String.valueOf turns a missing device_id into the text "null", not a null reference;
        // before initParam runs, mDeviceId is still null.
        mDeviceId = String.valueOf(mParams.get("device_id"));
    }

    /**
     * Returns a shallow copy: the map is new, but its values are the same objects held in mParams.
     */
    protected final TreeMap<String, Object> cloneParams(){
        TreeMap<String, Object> newMap = new TreeMap<>();
        newMap.putAll(mParams);
        return newMap;
    }

    protected void handledFeederData(JSONObject dataObject){

    }

    public String getDeviceId() {
        return mDeviceId;
    }

    @Override
    public void destroy() {

    }

    /**
     * @param isDialog true : 显示弹框，false 不显示弹框
     */
    protected final void httpRequestDeviceData(TreeMap<String, Object> params, boolean isDialog){
        mModel.httpRequestDeviceData(params, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public void onStart(String url) {
                super.onStart(url);
                // isDialog only decides whether loading is shown; onComplete dismisses it whatever
                // the flag was.
                if (isDialog){
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean responseBean) {
                JSONObject dataObject = JSON.parseObject(responseBean.getData());
                // A null or empty data payload stops here, leaving both the title and the data
                // untouched.
                if (JSONHelper.isEmpty(dataObject)) {
                    return false;
                }

                // 标题
                String pageTitle = dataObject.getString("page_title");
                if (!TextUtils.isEmpty(pageTitle)) {
                    getView().setTitle(pageTitle);
                }

                int pageType = dataObject.getIntValue("type");
                // Any type other than 1 stops after the title update and never reaches
                // handledFeederData.
                if (pageType == 1) {
                    JSONObject data = dataObject.getJSONObject("data");
                    // Copies the ids, title and show_dist_network flag from the top level into the
                    // nested object, so handledFeederData gets all of them in one object.
                    data.put("device_id", dataObject.get("device_id"));
                    data.put("device_sn", dataObject.get("device_sn"));
                    data.put("product_id", dataObject.get("product_id"));
                    data.put("page_title", dataObject.get("page_title"));
                    data.put("show_dist_network", dataObject.get("show_dist_network"));
                    handledFeederData(data);
                }
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean bean) {
                // Tells the view that its initial load failed before the base class handles the
                // error.
                getView().handledInitError();
                return super.onError(url, bean);
            }
        });
    }
}
