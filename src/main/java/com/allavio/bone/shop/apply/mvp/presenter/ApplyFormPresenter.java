/*
 * Drives an application form that the server describes. Callers set a method, URL and parameters,
 * and handlerApplyForm sends them through the model. The reply is turned into a page title, form
 * items and buttons for the view. The method, URL and a sorted parameter map are kept between
 * calls, and submitForm merges each item's values into that map before resending. A reply can
 * instead request a refresh, which loads a new method, URL and parameters and sends again, or it
 * can jump to a target page and finish all activities. Location lookups run separately and pass
 * each returned entry to the view.
 */
package com.allavio.bone.shop.apply.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.shop.apply.mvp.contract.IApplyFormContract;
import com.allavio.bone.shop.apply.mvp.model.ApplyFormModel;
import com.allavio.bone.shop.widget.apply.form.FormItemFactory;
import com.allavio.bone.shop.widget.apply.form.bean.BaseFormBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

public class ApplyFormPresenter extends MvpPresenter<IApplyFormContract.View> {
    /**
     * A single model instance serves every request this presenter sends.
     */
    private ApplyFormModel mApplyFormModel = new ApplyFormModel();

    private String mRequestMethod;
    private String mRequestUrl;
    /**
     * Parameters stay here across requests until clearParam runs, so values added earlier are sent
     * again with later calls.
     */
    private TreeMap<String, Object> mRequestParam = new TreeMap<>();

    /**
     * 根据请求参数发送请求
     */
    public void handlerApplyForm(){
        // Without a URL nothing is sent, and the view receives no callback at all.
        if(TextUtils.isEmpty(mRequestUrl)){
            return;
        }

        // The request URL is also passed as the bugTrack argument.
        mApplyFormModel.handlerApplyForm(mRequestMethod, mRequestUrl, mRequestUrl,
                mRequestParam, getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String api, ReponseResultBean data) {
                String jsonData = data.getData();
                // An empty payload reaches the view as a null title, null items and null buttons.
                if(TextUtils.isEmpty(jsonData)){
                    getView().handlerApplyFormCallBack(null, null, null);
                    return false;
                }else{
                    JSONObject jsonObject = JSON.parseObject(jsonData);
                    String isRefresh = jsonObject.getString("is_refresh");
                    // If the reply has no is_refresh key, it is treated as a form description and
                    // rendered.
                    if(TextUtils.isEmpty(isRefresh)) {
                        return createFormItem(jsonObject);
                    }else{
                        // For "1", the accumulated parameters are cleared and replaced from
                        // form_refresh_param, then the request is sent again. The view gets no
                        // form callback in this branch.
                        if("1".equals(isRefresh)){
                            JSONObject formRefreshParam = jsonObject.getJSONObject("form_refresh_param");
                            String method = formRefreshParam.getString("method");
                            String requestUrl = formRefreshParam.getString("url");
                            String params = formRefreshParam.getString("param");
                            clearParam();
                            setApiData(method, requestUrl, params);
                            handlerApplyForm();
                        }else if("0".equals(isRefresh)){
                            String target = jsonObject.getString("target");
                            if(TextUtils.isEmpty(target) || "{}".equals(target)){
                                return false;
                            }
                            Activity activity = AppManager.newInstance().currentActivity();
                            EpetTargetBean epetTargetBean = new EpetTargetBean();
                            epetTargetBean.parse(jsonObject.getJSONObject("target"));
                            epetTargetBean.go(activity);
                            AppManager.newInstance().finishAllActivity();
                        }
                    }
                }
                // Every path except a rendered form returns false.
                return false;
            }

            @Override
            public boolean onError(String api, ReponseResultBean data) {
                // Errors reach the view as the same all-null callback that an empty reply
                // produces.
                getView().handlerApplyFormCallBack(null, null, null);
                return super.onError(api, data);
            }

            @Override
            public void onComplete(String api) {
                super.onComplete(api);
            }
        });
    }

    /**
     * 获取地址信息
     */
    public void getLocationInfo(String lat, String lng, String address){
        // The lookup uses its own map, so it neither reads nor changes the form's accumulated
        // parameters.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("address", address);
        // A fixed path serves as both the request URL and the tracking tag.
        mApplyFormModel.getLocationInfo("shop/main.html?do=getLocationInfo",
                "shop/main.html?do=getLocationInfo", map, getView().getRxLifecycle(), new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String api, ReponseResultBean data) {
                        JSONObject jsonObject = JSON.parseObject(data.getData());
                        // If the payload parses to null, the callback ends without notifying the
                        // view.
                        if(null == jsonObject){
                            return false;
                        }
                        JSONArray params = jsonObject.getJSONArray("params");
                        int size = null == params ? 0 : params.size();
                        // Each element of params becomes its own map of string values, and the
                        // view is called once per element. An absent or empty array produces no
                        // calls.
                        if(null != params && size > 0){
                            for(int i = 0; i < size; i ++){
                                HashMap<String, String> hashMap = new HashMap<>();
                                JSONObject itemObj = params.getJSONObject(i);
                                for(String key : itemObj.keySet()){
                                    hashMap.put(key, itemObj.getString(key));
                                }
                                getView().handlerLocationInfo(hashMap);
                            }
                        }
                        return false;
                    }
                });
    }


    /**
     * 创建表单组件
     * @param jsonObject
     */
    private boolean createFormItem(JSONObject jsonObject){
        String pageTitle = jsonObject.getString("page_title");
        JSONArray modules = jsonObject.getJSONArray("modules");
        // With no modules, the title still reaches the view, but the items and buttons are null.
        if(null == modules || modules.size() == 0) {
            getView().handlerApplyFormCallBack(pageTitle, null, null);
            return false;
        }
        int size = modules.size();
        ArrayList<BaseFormBean> applyFormItem = new ArrayList<>();
        FormItemFactory formItemFactory = new FormItemFactory();
        for(int i = 0 ; i < size ; i ++){
            // The factory builds one bean per module, keeping the server's order.
            applyFormItem.add(formItemFactory.createFormItem(modules.getJSONObject(i)));
        }
        // 构造按钮
        JSONArray buttons = jsonObject.getJSONArray("buttons");
        ArrayList<ButtonBean> buttonItems = new ArrayList<>();
        // Buttons are optional. Without them, the view gets an empty list, not null.
        if(null != buttons && buttons.size() > 0){
            int buttonSize = buttons.size();
            for(int i = 0 ; i < buttonSize ; i ++){
                buttonItems.add(new ButtonBean(buttons.getJSONObject(i)));
            }
        }
        getView().handlerApplyFormCallBack(pageTitle, applyFormItem, buttonItems);
        return true;
    }

    /**
     * 设置请求方式、请求地址和请求参数
     * @param method
     * @param url
     * @param params
     */
    public void setApiData(String method, String url, String params){
        setRequestMethod(method);
        setRequestUrl(url);
        // Parsed parameters are merged into the existing map without clearing it, so callers must
        // call clearParam first if they want only the new set.
        parseParamAndSetApiParam(params);
    }


    /**
     * 解析请求参数并且设置到api请求参数
     * @param params
     */
    private void parseParamAndSetApiParam(String params){
        if(TextUtils.isEmpty(params)){
            return;
        }
        // Only strings that start with "{" are parsed. For example, {"id":3} adds id → 3. Any
        // other string adds nothing.
        if(params.startsWith("{")){
            JSONObject jsonObject = JSON.parseObject(params);
            Set<String> stringSet = jsonObject.keySet();
            if(null != stringSet && !stringSet.isEmpty()){
                for(String keyItem:stringSet){
                    addRequestParam(keyItem, jsonObject.get(keyItem));
                }
            }
        }
    }


    /**
     * 提交表单信息
     * @param participateFormList
     */
    public void submitForm(ArrayList<BaseFormBean> participateFormList){
        // Items are merged in list order. The first item whose isPost is false stops the
        // submission, and whatever earlier items added stays in the map. For example, with A
        // posting and B not, A's values are added but nothing is sent.
        for(BaseFormBean formBean : participateFormList){
            if(formBean.isPost()){
                HashMap<String, String> mApiParams = formBean.getApiParam();
                for(String key : mApiParams.keySet()){
                    addRequestParam(key, mApiParams.get(key));
                }
            }else{
                return;
            }
        }
        handlerApplyForm();
    }


    /**
     * 清空请求参数
     */
    public void clearParam(){
        mRequestParam.clear();
    }


    /**
     * 添加请求参数
     * @param key
     * @param value
     */
    public void addRequestParam(String key,Object value){
        // Empty keys are dropped. A repeated key overwrites its earlier value.
        if(TextUtils.isEmpty(key)){
            return;
        }
        mRequestParam.put(key, value);
    }


    @Override
    public void destroy(){

    }


    /**
     * set请求方式
     * @param requestMethod
     */
    public void setRequestMethod(String requestMethod) {
        this.mRequestMethod = requestMethod;
    }

    /**
     * set请求地址
     * @param requestUrl
     */
    public void setRequestUrl(String requestUrl) {
        this.mRequestUrl = requestUrl;
    }

}
