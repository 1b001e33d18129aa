/*
 * Presenter for the pet upgrade screen. It collects request parameters from an Intent or a JSON
 * object through JSONHelper, and lets callers drop one key before fetching again. httpRequestData
 * queries the psychic prop endpoint and turns a non-empty response into a fresh UpgradeBean for
 * the view.
 */
package com.allavio.pet.life.charm.mvp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.pet.life.charm.bean.upgrade.UpgradeBean;
import com.allavio.pet.life.charm.mvp.contract.IPetPowerView;

import java.util.TreeMap;

/**
 * 宠物升级
 * com.allavio.pet.life.charm.mvp
 */
public class PetPowerPresenter extends BaseEpetPresenter<IPetPowerView> {
    /**
     * Shared by both initParams overloads and removeParamByKey, so parameters persist across
     * repeated requests until removed.
     */
    private final TreeMap<String, Object> param = new TreeMap<>();

    @Override
    public void destroy() {

    }

    public void initParams(Intent intent) {
        JSONHelper.putParamsByIntent(param, intent);
    }

    public void initParams(final JSONObject jsonObject) {
        JSONHelper.putParamByJson(param, jsonObject);
    }

    /**
     * Lets a caller drop a parameter before the next httpRequestData; removing an absent key does
     * nothing.
     */
    public void removeParamByKey(final String key){
        if(param != null){
            param.remove(key);
        }
    }



    public void httpRequestData() {
        final String url = "member/prop/psychic.html";
        doGet(url, url, param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String testTag) {
                super.onStart(testTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String testTag) {
                // Unlike the home presenter, completion here only hides loading; no separate
                // completion callback reaches the view.
                super.onComplete(testTag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String testTag, ReponseResultBean bean) {
                final JSONObject jsonObject = JSON.parseObject(bean.getData());
                if (jsonObject != null && !jsonObject.isEmpty()) {
                    // A new bean for each response, so lists and flags that UpgradeBean.parse
                    // leaves alone never carry over from a previous request.
                    final UpgradeBean upgradeBean = new UpgradeBean();
                    upgradeBean.parse(jsonObject);
                    getView().handledData(upgradeBean);
                }
                return false;
            }
        });
    }
}
