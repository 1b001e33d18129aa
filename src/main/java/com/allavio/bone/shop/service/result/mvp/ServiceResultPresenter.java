/*
 * Requests the photos for one order and passes the parsed ServiceResultBean to the view's
 * handlerViewPhoto. On empty data or an error it passes null instead. The request is tied to the
 * view's Rx lifecycle, so getView must return an attached view when getData is called.
 */
package com.allavio.bone.shop.service.result.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.service.result.bean.ServiceResultBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

public class ServiceResultPresenter extends BaseEpetPresenter<ServiceResultView> {

    /**
     * Shared across calls, so each getData overwrites the single oid entry rather than adding
     * another key.
     */
    private TreeMap<String, Object> mParam = new TreeMap<>();

    public void getData(String oid) {
        mParam.put("oid", oid);

        doGet("order/user/photography.html?do=viewPhoto", "order/user/photography.html?do=viewPhoto", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String resultstr, ReponseResultBean resultBeans) {
                String data = resultBeans.getData();
                // An empty body or an empty JSON object is reported exactly like a failure, as
                // null.
                if (TextUtils.isEmpty(data) || "{}".equals(data)) {
                    getView().handlerViewPhoto(null);
                    return false;
                }
                JSONObject object = JSON.parseObject(data);
                ServiceResultBean serviceResultBean = new ServiceResultBean(object);
                getView().handlerViewPhoto(serviceResultBean);
                return false;
            }

            @Override
            public boolean onError(String error, ReponseResultBean resultBeans) {
                // The view is told first, and then the base callback's default error handling
                // still runs.
                getView().handlerViewPhoto(null);
                return super.onError(error, resultBeans);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
