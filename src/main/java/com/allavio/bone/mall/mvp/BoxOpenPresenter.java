/*
 * Reads the open result of a blind box and sends the open request, both built from the parameters
 * that initParam copies from the intent. getOpenBoxResult passes the view either a parsed
 * OpenResultBean or null, echoing the caller's flag back. openBox merges those parameters with
 * ticket and open-type values and hands the view the target parsed from success_dialog. Both show
 * loading on start and dismiss it on completion.
 */
package com.allavio.bone.mall.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.mall.bean.openbox.OpenResultBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.json.JSONUtils;

import java.util.Set;
import java.util.TreeMap;

public class BoxOpenPresenter extends BaseEpetPresenter<IBoxOpenView> {
    /**
     * 请求参数
     */
    private final TreeMap<String,Object> mParam = new TreeMap<>();


    /**
     * Unlike the detail page, values are copied with bundle.get, so they keep their original
     * types. A null intent or bundle leaves the map empty.
     */
    public void initParam(Intent intent){
        if(intent == null){
            return;
        }
        final Bundle bundle = intent.getExtras();
        if(null == bundle){
            return;
        }
        Set<String> keys = bundle.keySet();
        for(String key : keys){
            mParam.put(key,bundle.get(key));
        }
    }

    /**
     * 获取开箱结果
     */
    public void getOpenBoxResult(boolean isOpenBoxCallback){
        doGet("jmShop/blindBox/trade.html?do=ViewOpenResult", "jmShop/blindBox/trade.html?do=ViewOpenResult", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                final String result = bean.getData();
                // Empty data reaches the view as a null result, the same as a request error, so
                // the view must accept null.
                if(!JSONUtils.isNotEmptyObject(result)){
                    getView().getHandlerOpenResult(isOpenBoxCallback,null);
                    return false;
                }
                OpenResultBean openResultBean = new OpenResultBean(JSON.parseObject(result),isOpenBoxCallback);
                getView().getHandlerOpenResult(isOpenBoxCallback,openResultBean);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean bean) {
                getView().getHandlerOpenResult(isOpenBoxCallback,null);
                return super.onError(url, bean);
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    /**
     * @param ticket 是否使用门票
     */
    public void openBox(final boolean ticket){
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("is_use_ticket",ticket ? 1 : 0);
        params.put("open_type",1);
        // putAll runs after the fixed entries, so an intent extra named is_use_ticket or open_type
        // overrides them. Building a new map per call leaves mParam unchanged.
        params.putAll(mParam);

        doPost("jmShop/blindBox/trade.html?do=OpenBox", "jmShop/blindBox/trade.html?do=OpenBox", params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                final String result = bean.getData();
                // Empty data ends the call silently, and handlerOpenResult is not invoked.
                if(!JSONUtils.isNotEmptyObject(result)){
                    return false;
                }
                final JSONObject jsonObject = JSON.parseObject(result);
                final EpetTargetBean targetBean = new EpetTargetBean();
                targetBean.parse(jsonObject.getJSONObject("success_dialog"));
                getView().handlerOpenResult(targetBean,ticket);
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
     * Returns the live map; changes made through it go into every later request.
     */
    public TreeMap<String,Object> getParam(){
        return this.mParam;
    }


    /**
     * Once cleared, both requests send no intent parameters if called after destroy.
     */
    @Override
    public void destroy() {
        mParam.clear();
    }
}
