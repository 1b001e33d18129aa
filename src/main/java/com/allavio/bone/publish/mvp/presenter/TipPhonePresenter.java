/*
 * Reads and updates the member's reminder phone setting. getPhone requests the setting with the
 * fixed type member_setting and key remind_mobile and gives the parsed TipPhoneBean to the view.
 * setPhone writes a new value using the key and type from that bean, so the result of getPhone has
 * to be available first.
 */
package com.allavio.bone.publish.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.publish.mvp.bean.TipPhoneBean;
import com.allavio.bone.publish.mvp.contract.ITipPhoneContract;
import com.allavio.bone.publish.mvp.model.TipPhoneModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.TreeMap;

public class TipPhonePresenter extends MvpPresenter<ITipPhoneContract.View> {
    private final TipPhoneModel mModel = new TipPhoneModel();

    @Override
    public void destroy() {

    }

    public void getPhone() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("type", "member_setting");
        map.put("key", "remind_mobile");
        mModel.getPhone("member/setting.html?do=getValue", "member/setting.html?do=getValue",
                map, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                        final String jsonData = responseResultBean.getData();
                        // For empty or "{}" data the view gets no getPhoneResult call.
                        if (!TextUtils.isEmpty(jsonData) && !"{}".equals(jsonData)) {
                            JSONObject jsonObject = JSON.parseObject(jsonData);
                            TipPhoneBean bean = new TipPhoneBean(jsonObject);
                            getView().getPhoneResult(bean);
                        }
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * tipPhoneBean must be non-null: its key and type select the setting, and phone is sent as
     * value.
     */
    public void setPhone(TipPhoneBean tipPhoneBean, String phone) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("key", tipPhoneBean.getKey());
        map.put("value", phone);
        map.put("type", tipPhoneBean.getType());
        mModel.setPhone("member/setting.html?do=update", "member/setting.html?do=update"
                , map, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        // The loading indicator is shown only for the update; getPhone only
                        // dismisses it.
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                        // Reports the phone argument rather than anything taken from the response
                        // data.
                        getView().setPhoneResult(phone);
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }
                });
    }
}
