/*
 * Presenter for creating or editing a foster service. It loads existing data into a
 * FosterDataBean, keeps that bean in step with text fields, photo picks and uploads, and posts it
 * back. Call setParam (or setServiceId and setType) before initData, since the load request takes
 * service_id and type from mMainParam. putNewService reuses the same map and adds the form fields
 * on top of those keys. Every edit path ends in checkPostAvailable, so the post button follows the
 * bean's own checkAvailable result.
 */
package com.allavio.bone.shop.service.newservice.mvp.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.service.newservice.bean.FosterDataBean;
import com.allavio.bone.shop.service.newservice.mvp.view.ShopServiceFosterView;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;

import java.util.List;
import java.util.TreeMap;

public class ShopServiceFosterPresenter extends BaseShopServicePresenter<ShopServiceFosterView> {
    private TreeMap<String, Object> mMainParam;
    public final FosterDataBean dataBean;
    public ShopServiceFosterPresenter(){
        this.mMainParam = new TreeMap<>();
        this.dataBean = new FosterDataBean();
    }

    @Override
    public void setServiceId(String serviceId) {
        super.setServiceId(serviceId);
        // A null or empty id adds no key, so a new service loads without service_id; any id stored
        // earlier stays in the map.
        if(!TextUtils.isEmpty(serviceId)){
            mMainParam.put("service_id", mServiceId);
        }
    }

    @Override
    public void setType(String type) {
        super.setType(type);
        // Stored even when null, since TreeMap accepts null values, so the key is then kept with a
        // null value.
        mMainParam.put("type", type);
    }

    @Override
    public void setServiceName(String serviceName) {
        super.setServiceName(serviceName);
        this.dataBean.setService_name(serviceName);
    }

    @Override
    public void setServiceDesc(String desc) {
        super.setServiceDesc(desc);
        this.dataBean.setText_content(desc);
        getView().notifyDescText(desc);
    }

    public void chooseMainPhoto(String path, OnSingleFileUploadListener listener) {
        this.dataBean.chooseMainPhoto(path);
        getView().updateMainPhoto(this.dataBean.getMainPhoto());
        // The listener is attached before startUploadMainPhoto so that it receives that upload's
        // callbacks.
        this.dataBean.setMainPhotoUploadListener(listener);
        this.dataBean.startUploadMainPhoto();
    }

    public void chooseDescPhotos(List<String> list) {
        this.dataBean.chooseDescPhotos(list);
        getView().updateDescPhotos(this.dataBean.getPhotos_());
        // The view shows the local paths first, and only then is the whole photo list handed to
        // the inherited upload.
        startUpload(this.dataBean.getPhotos_());
    }

    @Override
    public void notifyDescPhotosAdapter() {
        super.notifyDescPhotosAdapter();
        getView().notifyDescPhotos(this.dataBean.getPhotos_());
    }

    @Override
    public void onUploadComplete(boolean isShowError) {
        super.onUploadComplete(isShowError);
        // Once an upload run ends, the photo list is redrawn and the post button is re-evaluated
        // against the bean.
        getView().notifyDescPhotos(this.dataBean.getPhotos_());
        checkPostAvailable();
    }

    public void deleteDescPhoto(int position) {
        this.dataBean.deleteDescPhotos(position);
        getView().updateDescPhotos(this.dataBean.getPhotos_());
    }

    @Override
    public void checkPostAvailable() {
        super.checkPostAvailable();
        getView().updatePostButtonStatus(this.dataBean.checkAvailable());
    }

    public final TextWatcher servicePriceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, including clearing the field, which stores an empty string as
            // the price.
            dataBean.setPrice(s.toString());
            checkPostAvailable();
        }
    };

    public final TextWatcher serviceNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The limit count lives in its own parameter holder inside the bean; that holder's
            // value is what putNewService sends as limit_num.
            dataBean.getLimitNum().setParamValue(s.toString());
            checkPostAvailable();
        }
    };

    public void setParam(Intent intent) {
        // A missing extra gives null, which setServiceId skips but setType stores.
        setServiceId(intent.getStringExtra("service_id"));
        setType(intent.getStringExtra("type"));
    }

    public void initData(){
        doGet("merchant/service.html?do=initFosterEdit", "merchant/service.html?do=initFosterEdit", mMainParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String message, ReponseResultBean data) {
                JSONObject jsonObject = JSON.parseObject(data.getData());
                // When parsing yields null nothing is loaded, but showInitData below still hands
                // the view the bean with its defaults.
                if(null != jsonObject){
                    JSONObject baseDataJSON = jsonObject.getJSONObject("base_data");
                    if(null != baseDataJSON) {
                        dataBean.initServiceData(baseDataJSON);
                        //单位数据
                        JSONObject servicePriceJSON = baseDataJSON.getJSONObject("service_price");
                        if(null != servicePriceJSON){
                            dataBean.getServicePrice().initExtendsData(servicePriceJSON);
                        }
                        //限购数量
                        JSONObject limitNumJSON = baseDataJSON.getJSONObject("limit_num");
                        if(null != limitNumJSON){
                            dataBean.getLimitNum().initExtendsData(limitNumJSON);
                        }
                    }
                    getView().showPageTitle(jsonObject.getString("page_title"));
                }
                getView().showInitData(dataBean);
                return false;
            }

            @Override
            public void onComplete(String data) {
                super.onComplete(data);
                getView().dismissLoading();
            }
        });
    }

    public void putNewService(){
        // These keys go into the long-lived mMainParam, so they stay there after the post and are
        // sent with any later initData request too.
        mMainParam.put("service_name", this.dataBean.getService_name());
        mMainParam.put("text_content", this.dataBean.getText_content());
        mMainParam.put("photos", this.dataBean.getDescUrls());
        mMainParam.put("main_photo", this.dataBean.getMainPhoto().getUrl());
        // service_price is taken from getPrice, which is the text stored by the price watcher, not
        // from the service_price holder filled by initData.
        mMainParam.put("service_price", this.dataBean.getPrice());
        mMainParam.put("limit_num", this.dataBean.getLimitNum().getParamValue());
        doPost("merchant/service.html?do=saveFoster", "merchant/service.html?do=saveFoster", mMainParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String message, ReponseResultBean data) {
                getView().postFosterServiceSucceed();
                return false;
            }

            @Override
            public void onComplete(String data) {
                super.onComplete(data);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
