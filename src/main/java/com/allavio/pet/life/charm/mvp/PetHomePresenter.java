/*
 * Presenter for the pet home page. initParams copies the Intent extras into a sorted parameter
 * map, and httpRequestData sends that map to the pet detail endpoint. On success it parses three
 * sections and hands them to the view in a fixed order: pet info, psychic info, then charm info.
 * initParams must run before httpRequestData for the extras to be sent.
 */
package com.allavio.pet.life.charm.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.pet.life.charm.bean.PHCharmInfoBean;
import com.allavio.pet.life.charm.bean.PHPetInfoBean;
import com.allavio.pet.life.charm.bean.PHPsychicInfoBean;
import com.allavio.pet.life.charm.mvp.contract.IPetHomeView;

import java.util.TreeMap;

/**
 * 宠物主页Presenter
 */
public class PetHomePresenter extends BaseEpetPresenter<IPetHomeView> {
    /**
     * Sorted by key and kept for the presenter's lifetime; repeated initParams calls add keys, and
     * a later value overwrites an earlier one for the same key.
     */
    private final TreeMap<String, Object> param = new TreeMap<>();

    public PetHomePresenter() {
    }

    @Override
    public void destroy() {
    }

    /**
     * 初始化参数
     */
    public void initParams(Intent intent) {
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null && !bundle.isEmpty()) {
                for (String key : bundle.keySet()) {
                    // Only String extras keep their value here; Bundle.getString returns null for
                    // extras of other types, and the key is still stored.
                    param.put(key, bundle.getString(key));
                }
            }
        }
    }

    public String getPid() {
        final Object val = param.get("pid");
        // A missing or null pid gives "", never null.
        return val == null ? "" : val.toString();
    }

    /**
     * 请求宠物详情数据
     */
    public void httpRequestData() {
        final String url = "member/pet/detail.html?do=detail";
        // The same URL string serves as request tag and path; the parameter map is sent with it.
        doGet(url, url, param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String testTag) {
                super.onStart(testTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String testTag) {
                // Loading is hidden and handledComplete is called whether or not onSuccess passed
                // any data to the view.
                super.onComplete(testTag);
                getView().dismissLoading();
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String testTag, ReponseResultBean bean) {
                final JSONObject jsonObject = JSON.parseObject(bean.getData());
                // A null or empty data object sends nothing to the view; only the start and
                // complete callbacks run.
                if (jsonObject != null && !jsonObject.isEmpty()) {

                    final PHPetInfoBean petInfoBean = new PHPetInfoBean();
                    petInfoBean.parse(jsonObject.getJSONObject("pet_info"));
                    getView().handledPetInfo(petInfoBean);

                    final PHPsychicInfoBean infoBean = new PHPsychicInfoBean();
                    infoBean.parse(jsonObject.getJSONObject("psychic_info"));
                    getView().handledPsychicInfo(infoBean);

                    final PHCharmInfoBean charmInfoBean = new PHCharmInfoBean();
                    // Charm info depends on petInfoBean.isSelf(), so pet info must be parsed
                    // first.
                    charmInfoBean.parse(petInfoBean.isSelf(), jsonObject.getJSONObject("luck_info"));
                    getView().handledCharmInfo(charmInfoBean);
                }
                return false;
            }
        });
    }
}
