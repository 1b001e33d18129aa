/*
 * Drives the service order settlement screen: initData loads the page, createOrder submits it,
 * detectOrder checks payment afterwards, and operateApi runs requests triggered by cards. Every
 * request shows the view's loading indicator when it starts and hides it when it completes.
 * Responses to the page load and to operateApi both go through upListData, which updates the model
 * and rebuilds the view's list. mMainParam is filled by initData and reused by createOrder, so
 * initData must run first; createOrder in turn stores the oid and sets the flag that lets
 * detectOrder send its request.
 */
package com.allavio.bone.shop.service.create.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allavio.bone.shop.service.create.mvp.model.ShopServiceMainModel;
import com.allavio.bone.shop.service.create.mvp.view.ShopServiceMainView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.pay.PayResult2Activity;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServiceMainPresenter extends BaseEpetPresenter<ShopServiceMainView> {

    private ShopServiceMainModel model;
    /**
     * Sorted parameter map holding the service_id and oid from initData; shared by the page-load
     * and create-order requests.
     */
    private TreeMap<String, Object> mMainParam;
    private Context context;
    /**
     * Counted down by one for each successful certificate upload; its starting value is set by
     * callers, not in this class.
     */
    public int needUploadImage = 0;//待上传图片的数量

    public ShopServiceMainPresenter(Context context) {
        model = new ShopServiceMainModel();
        this.context = context;
        mMainParam = new TreeMap<>();
    }

    /**
     * Overwrites the same two keys on every call, so a later createOrder posts whichever ids were
     * loaded last.
     */
    public void initData(String service_id, String oid) {
        mMainParam.put("service_id", service_id);
        mMainParam.put("oid", oid);
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(mMainParam)
                .setHttpCallBack(new HttpRequestCallBack() {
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
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        // Sensor page data from the response meta goes to the view before the list
                        // is rebuilt.
                        getView().setSensor(reponseResultBean.getMeta().getSensorPage());
                        upListData(reponseResultBean);
                        return false;
                    }
                })
                .setUrl("order/account.html?do=init")
                .builder()
                .httpGet();
    }

    private void upListData(ReponseResultBean reponseResultBean) {
        try {
            JSONObject object = new JSONObject(reponseResultBean.getData());
            // getString throws when service_id is missing, so such a response lands in the catch
            // and the view is not updated.
            model.setServiceId(object.getString("service_id"));
            JSONObject billObject = object.optJSONObject("bill");
            model.getBillDetailsBean().parseData(billObject);
            model.setTitle(object.optString("title"));
            JSONArray array = object.optJSONArray("list");
            // Stamps each list entry with an id made of its type plus its index, giving every
            // entry a distinct id; for example, type "103" at index 2 becomes "103_2".
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                String id = json.optString("type") + "_" + i;
                json.put("id",id);
            }
            // optJSONArray returns the same array that was just modified, so the view receives the
            // entries with their ids.
            getView().initData(model, object.optJSONArray("list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void operateApi(String api, String param) {
        // Both the api path and its JSON param must be non-empty; a param that is not valid JSON,
        // or that has no keys, also ends the call without a request.
        if (TextUtils.isEmpty(api) || TextUtils.isEmpty(param)) return;
        TreeMap<String, Object> treeMap = null;
        try {
            treeMap = getParam(new JSONObject(param));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(treeMap == null || treeMap.size() <= 0)return;

        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(treeMap)
                .setHttpCallBack(new HttpRequestCallBack() {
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
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        // The reply is parsed like a full page load, so the model and the list are
                        // rebuilt from it.
                        upListData(reponseResultBean);
                        return false;
                    }
                })
                .setUrl(api)
                .builder()
                .httpGet();
    }

    /**
     * Saves one uploaded image url as the dog certificate of pet pid.
     */
    public void uploadPetImage(String pid, String url) { //上传狗狗证件照
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("pid", pid);
        treeMap.put("dog_certificate", url);
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(treeMap)
                .setHttpCallBack(new HttpRequestCallBack() {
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
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        // Only a successful reply decrements the count; a failed upload leaves it
                        // unchanged.
                        needUploadImage--;
                        return false;
                    }
                })
                .setUrl("member/pet/main.html?do=saveSignature")
                .builder()
                .httpGet();
    }

    @Override
    public void destroy() {

    }


    public void detectOrder() {
        // Sends nothing until createOrder has stored an oid and set needDetect, and nothing when
        // the stored oid is empty.
        if (TextUtils.isEmpty(model.getOid()) || !model.needDetect()) return;
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("oid", model.getOid());
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(treeMap)
                .setHttpCallBack(new HttpRequestCallBack() {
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
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {

                        try {
                            JSONObject object = new JSONObject(reponseResultBean.getData());
                            String pay_status = object.optString("pay_status");
                            // The stored foster_oid key is cleared on every parsed reply, whatever
                            // the status.
                            EpetPrePreferences.newInstance().clearDateKey("foster_oid");
                            // Any status other than "0", including the empty string when the field
                            // is absent, opens the payment result page and tells the view the
                            // detection was handled.
                            if (!"0".equals(pay_status)) {
                                Intent intent = new Intent(context, PayResult2Activity.class);
                                intent.putExtra("oid", model.getOid());
                                intent.putExtra("pay_status", object.optString("pay_status"));
                                context.startActivity(intent);
                                getView().handlerDetectOrder(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .setUrl("pay/paymentNew.html?do=getPayStatus")
                .builder()
                .httpGet();
    }


    public void createOrder() {
        // Posts the same service_id and oid that initData stored.
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(mMainParam)
                .setHttpCallBack(new HttpRequestCallBack() {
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
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        try {
                            JSONObject object = new JSONObject(reponseResultBean.getData());
                            EpetTargetBean payTargetBean = new EpetTargetBean(object.optString("pay_target"));
                            model.setOid(object.optString("oid"));
                            getView().createOrder(model.getOid(), payTargetBean);
                            // needDetect is set only after the view has been told about the order,
                            // which opens the gate in detectOrder.
                            model.setNeedDetect(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .setUrl("order/account.html?do=createOrder")
                .builder()
                .httpGet();
    }


    /**
     * Copies each top-level key into a sorted map as text via optString, so nested objects or
     * arrays become their JSON string; a null input yields an empty map.
     */
    private TreeMap<String, Object> getParam(JSONObject jsonObject) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        if (jsonObject != null) {
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = jsonObject.optString(key);
                treeMap.put(key, value);
            }
        }
        return treeMap;
    }

    public ShopServiceMainModel getModel() {
        return model;
    }

    /**
     * Returns the id passed to initData, not the one parsed from the response into the model.
     */
    public Object getServiceId() {
        return mMainParam.get("service_id");
    }
}
