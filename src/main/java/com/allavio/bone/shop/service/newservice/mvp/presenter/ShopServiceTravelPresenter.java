/*
 * Presenter for creating or editing a travel service. It loads base and extended data into a
 * TravelDataBean, mirrors edits, photo picks, uploads and travel-mode taps into that bean, and
 * saves it. mMainParam carries service_id into both the load and the save. The id returned by a
 * save is written back through setServiceId, so later requests name the saved service. Each change
 * that can affect validity ends in checkPostAvailable, which sets the post button from the bean's
 * checkAvailable.
 */
package com.allavio.bone.shop.service.newservice.mvp.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.service.newservice.bean.TravelDataBean;
import com.allavio.bone.shop.service.newservice.mvp.view.ShopServiceTravelView;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;

import java.util.List;
import java.util.TreeMap;

public class ShopServiceTravelPresenter extends BaseShopServicePresenter<ShopServiceTravelView> {
    private TreeMap<String, Object> mMainParam;
    public final TravelDataBean dataBean;

    public ShopServiceTravelPresenter(){
        this.mMainParam = new TreeMap<>();
        this.dataBean = new TravelDataBean();
    }

    @Override
    public void setServiceId(String serviceId) {
        super.setServiceId(serviceId);
        // Checks the inherited mServiceId after super has run, so the key is added only when that
        // field is non-empty; an older key is not removed.
        if(!TextUtils.isEmpty(mServiceId)){
            mMainParam.put("service_id", mServiceId);
        }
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
        this.dataBean.setMainPhotoUploadListener(listener);
        // The listener is set before the upload starts so that it receives that upload's
        // callbacks.
        this.dataBean.startUploadMainPhoto();
    }

    public void chooseDescPhotos(List<String> list) {
        this.dataBean.chooseDescPhotos(list);
        getView().updateDescPhotos(this.dataBean.getPhotos_());
        // The local paths are shown before the inherited upload begins for the whole list.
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
        getView().notifyDescPhotos(this.dataBean.getPhotos_());
        // Redraws the photos and re-evaluates the post button once an upload run ends.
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

    public final AdapterView.OnItemClickListener onTravelWayItemClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The bean interprets the tapped position, then the view is redrawn from the bean's
            // option list. The adapter and the bean must therefore list the modes in the same
            // order.
            dataBean.clickTravelItems(position);
            getView().updateTravelWays(dataBean.getTrafficModeOption());
        }
    };

    public void initData(){
        if(!TextUtils.isEmpty(mServiceId)){
            // Adds the key even when mServiceId changed without going through setServiceId; an
            // empty id leaves the map as it is.
            mMainParam.put("service_id", mServiceId);
        }
        doGet("merchant/service.html?do=initTravelEdit", "merchant/service.html?do=initTravelEdit", mMainParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String message, ReponseResultBean data) {
                JSONObject jsonObject = JSON.parseObject(data.getData());
                if(null != jsonObject){
                    JSONObject baseDataJSON = jsonObject.getJSONObject("base_data");
                    if(null != baseDataJSON) {
                        // base_data and extend_data are applied independently, so either may be
                        // absent while the other is still loaded.
                        dataBean.initServiceData(baseDataJSON);
                    }
                    JSONObject extendDataJSON = jsonObject.getJSONObject("extend_data");
                    if(null != extendDataJSON){
                        dataBean.initExtendsData(extendDataJSON);
                    }
                }
                // Called even when parsing yields null, in which case the view shows the bean's
                // defaults.
                getView().showInitData(dataBean);
                return false;
            }
        });
    }

    public void putNewService(){
        mMainParam.put("service_name", this.dataBean.getService_name());
        mMainParam.put("text_content", this.dataBean.getText_content());
        mMainParam.put("photos", this.dataBean.getDescUrls());
        mMainParam.put("main_photo", this.dataBean.getMainPhoto().getUrl());
        // getSelectedWay must return a mode here, since its value is read straight away and sent
        // as traffic_mode.
        mMainParam.put("traffic_mode", this.dataBean.getSelectedWay().getValue());
        doPost("merchant/service.html?do=saveTravel", "merchant/service.html?do=saveTravel", mMainParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String message, ReponseResultBean data) {
                JSONObject jsonObject = JSON.parseObject(data.getData());
                if(null != jsonObject) {
                    String serviceId = jsonObject.getString("service_id");
                    // Storing the returned id puts it into mMainParam, so a second save from this
                    // screen sends service_id. A null or empty id keeps the previous one.
                    setServiceId(serviceId);
                    getView().postTravelServiceSucceed(serviceId);
                }
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
