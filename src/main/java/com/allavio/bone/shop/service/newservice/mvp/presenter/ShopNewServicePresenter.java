/*
 * Drives the page that creates or edits a general service item: its name, description, price,
 * purchase limit, main photo and description photos. Every edit is copied into the shared
 * NewServiceDataBean. After each change, and after each finished upload, the bean is asked whether
 * the form is complete, and the result enables or disables the submit button. One TreeMap collects
 * the request parameters: setParam puts the id and type from the Intent, initData loads existing
 * data into the bean, putNewService adds the form fields and posts them, and deleteItem posts the
 * same map. Description photos go through the base class's one-at-a-time uploader, while the main
 * photo is uploaded by the bean with a listener the caller supplies.
 */
package com.allavio.bone.shop.service.newservice.mvp.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.service.newservice.bean.NewServiceDataBean;
import com.allavio.bone.shop.service.newservice.mvp.view.ShopNewServiceView;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;

import java.util.List;
import java.util.TreeMap;

/**
 * 通用服务数据管理类
 */
public class ShopNewServicePresenter extends BaseShopServicePresenter<ShopNewServiceView> {
    //服务价格输入框监听
    public final TextWatcher servicePriceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //存储输入的服务价格
            dataBean.setPrice(editable.toString());
            // The price is stored as raw text; checking its format is left to
            // dataBean.checkAvailable.
            checkPostAvailable();
        }
    };

    //服务数量限制输入框监听
    public final TextWatcher serviceNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The limit is written into the value of the bean's limit object, which putNewService
            // later sends as limit_num.
            dataBean.getLimitNum().setParamValue(editable.toString());
            checkPostAvailable();
        }
    };

    //请求参数
    private TreeMap<String, Object> mMainParam = new TreeMap<>();

    //该请求参数设置ID
    @Override
    public void setServiceId(String serviceId) {
        super.setServiceId(serviceId);
        // An empty id is not stored. A new service therefore sends no service_id, although a value
        // put earlier stays in the map.
        if(!TextUtils.isEmpty(serviceId)){
            //不为空就存
            mMainParam.put("service_id", mServiceId);
        }
    }

    //设置产品类型
    @Override
    public void setType(String type) {
        super.setType(type);
        // type is put even when it is null or empty, unlike the id.
        mMainParam.put("type", type);
    }

    //该请求参数设置产品类型和ID
    public void setParam(Intent intent){
        // Call this before initData so the load request carries both the id and the type.
        setServiceId(intent.getStringExtra("service_id"));
        setType(intent.getStringExtra("type"));
    }

    //设置服务名称
    @Override
    public void setServiceName(String name) {
        // The base method does nothing; the name goes straight into the bean as entered.
        super.setServiceName(name);
        //直接存
        dataBean.setService_name(name);
    }

    //设置服务说明
    @Override
    public void setServiceDesc(String desc) {
        super.setServiceDesc(desc);
        //服务说明全放在text_content字段中
        dataBean.setText_content(desc);
        // The stored description is passed back to the view after it is saved in the bean.
        getView().notifyDescText(desc);//刷新EditText
    }

    /**
     * 选中新的主图
     * @param url 主图的路径
     * @param listener 主图上传的监听
     */
    public void chooseMainPhoto(String url, OnSingleFileUploadListener listener){
        //设置mainPhoto，既是主图
        dataBean.chooseMainPhoto(url);
        //更新主图界面显示
        getView().updateMainPhoto(dataBean.getMainPhoto());
        // The caller's listener is attached after the new photo is selected and before the upload
        // starts, so it receives every event of this upload.
        dataBean.setMainPhotoUploadListener(listener);
        dataBean.startUploadMainPhoto();
    }

    /**
     * 选择了新的描述图片
     * @param newPaths 需要上传和添加的描述图的本地集合
     */
    public void chooseDescPhotos(List<String> newPaths){
        //存到dataBean中
        dataBean.chooseDescPhotos(newPaths);
        //刷新描述图显示
        getView().updateDescPhotos(dataBean.getPhotos_());
        //开始上传
        startUpload(dataBean.getPhotos_());
    }

    //请求UI显示adapter刷新
    @Override
    public void notifyDescPhotosAdapter() {
        // Each progress step sends the whole description photo list back to the view for
        // redrawing.
        super.notifyDescPhotosAdapter();
        //传递数据到view
        getView().notifyDescPhotos(dataBean.getPhotos_());
    }

    //所有的文件上传操作结束了
    @Override
    public void onUploadComplete(boolean isSucceed) {
        super.onUploadComplete(isSucceed);
        // The list is refreshed first so the final upload states are shown, then the submit button
        // is re-evaluated.
        getView().notifyDescPhotos(dataBean.getPhotos_());
        checkPostAvailable();
    }

    /**
     * 删除指定的详情图片
     * @param index 要删除的图片索引下标
     */
    public void deleteDescPhoto(int index){
        // The index is passed to the bean unchanged, so any range handling happens there.
        dataBean.deleteDescPhotos(index);
        getView().updateDescPhotos(dataBean.getPhotos_());
    }

    /**
     * 检测是否可以被提交
     */
    @Override
    public void checkPostAvailable() {
        super.checkPostAvailable();
        // The submit button's enabled state is exactly the result of dataBean.checkAvailable().
        getView().updatePostButtonStatus(dataBean.checkAvailable());
    }

    /**
     * 开始请求初始化界面
     */
    public void initData() {
        // For an edit this makes sure service_id is in the request; for a new service the map
        // holds only what setType put.
        if(!TextUtils.isEmpty(mServiceId)){
            mMainParam.put("service_id", mServiceId);
        }
        doGet("merchant/service.html?do=initCommonEdit",
                "merchant/service.html?do=initCommonEdit",
                mMainParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    /**
                     * 数据请求成功
                     *
                     * @param server 服务
                     * @param bean   返回数据
                     * @return 是否消化掉数据加载
                     */
                    @Override
                    public boolean onSuccess(String server, ReponseResultBean bean) {
                        // Each level is optional: base_data fills the bean, then the nested
                        // service_price and limit_num objects fill their own sub-objects. Any part
                        // that is absent is skipped, and the bean keeps its defaults.
                        JSONObject object = JSON.parseObject(bean.getData());
                        if(null != object){
                            JSONObject baseData = object.getJSONObject("base_data");
                            if(null != baseData){
                                dataBean.initServiceData(baseData);
                                JSONObject priceObj = baseData.getJSONObject("service_price");
                                if(null != priceObj){
                                    dataBean.getServicePrice().initExtendsData(priceObj);//读取价格
                                }

                                JSONObject limitObj = baseData.getJSONObject("limit_num");
                                if(null != limitObj){
                                    dataBean.getLimitNum().initExtendsData(limitObj);//读取输入限制数
                                }
                            }
                            // The page title is read from the top level of the response, not from
                            // base_data.
                            getView().showPageTitle(object.getString("page_title"));
                        }
                        // The view receives the bean even when the response had no data, so it
                        // then shows default values.
                        getView().showInitData(dataBean);
                        return false;
                    }
                });
    }

    /**
     * 请求删除该项服务
     */
    public void deleteItem() {
        // Deletion sends the same map, which holds service_id and type and, after a submit, the
        // form fields as well.
        doPost("merchant/service.html?do=delete",
                "merchant/service.html?do=delete",
                mMainParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String server, ReponseResultBean bean) {
                        getView().deleteSuccess();
                        return false;
                    }
                });
    }

    /**
     * 提交新的服务信息
     */
    public void putNewService() {
        // No completeness check runs here; every field is copied from the bean as it stands and
        // overwrites earlier values in the shared map.
        mMainParam.put("service_name", dataBean.getService_name());
        mMainParam.put("text_content", dataBean.getText_content());
        mMainParam.put("photos", dataBean.getDescUrls());
        mMainParam.put("main_photo", dataBean.getMainPhoto().getUrl());
        mMainParam.put("service_price", dataBean.getPrice());
        mMainParam.put("limit_num", dataBean.getLimitNum().getParamValue());
        doPost("merchant/service.html?do=saveCommon",
                "merchant/service.html?do=saveCommon",
                mMainParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String server, ReponseResultBean bean) {
                        // Only success is handled here; failures use the default error behavior of
                        // HttpRequestCallBack.
                        getView().postServiceSucceed();
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }

    //数据管理类
    public final NewServiceDataBean dataBean = new NewServiceDataBean();
}
