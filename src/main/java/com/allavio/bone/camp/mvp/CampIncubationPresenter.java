/*
 * Fetches the incubation center content and delivers it to the view as IncubatorPageData. Common
 * parameters collected by addCommonParam are copied into a new map for each getIncubationDetail
 * request, and destroy empties them.
 */
package com.allavio.bone.camp.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.incubator.IncubatorPageData;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;
import com.allavio.util.util.json.JSONUtils;

import java.util.TreeMap;

/**
 * @desc : 孵化中心的功能列表
 */
public class CampIncubationPresenter extends MvpPresenter<ICampIncubationContract.ICampIncubationView> {

    /**通用的请求参数*/
    private final TreeMap<String ,Object> mCommonParam = new TreeMap<>();
    /**请求的Model*/
    private final CampIncubationModel mIncubationModel  = new CampIncubationModel();

    /**
     * 增加一个公用的参数到父子参数中, 此参数会在以后的所有请求中增加此参数
     * @param key 参数key
     * @param value 参数的值
     */
    public void addCommonParam(String key,Object value){
        // Empty keys and null values are both rejected, so every stored entry has a non-null
        // value.
        if (TextUtils.isEmpty(key)){
            return;
        }
        if (value == null){
            return;
        }
        mCommonParam.put(key,value);
    }

    /**
     * 获取孵化中心的内容
     */
    public void getIncubationDetail(){
        String url = "camp/incubation.html";
        // Because of the copy, later changes to mCommonParam do not alter a request that has
        // already been built.
        TreeMap<String,Object> param = new TreeMap<>(mCommonParam);
        mIncubationModel.getCampIncubation(url, url, param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                String data = result.getData();
                // The view is called only when JSONUtils.isNotEmptyObject accepts the data;
                // otherwise the reply is dropped without notice.
                if (JSONUtils.isNotEmptyObject(data)){
                    JSONObject json = JSON.parseObject(data);
                    IncubatorPageData bean = new IncubatorPageData(json);
                    getView().handlerCampIncubationResult(bean);
                }
                return false;
            }
        });
    }

    /**
     * 获取请求的公用参数
     */
    public TreeMap<String ,Object> getCommonParam(){
        // Returns the live map, not a copy, so edits made through it affect later requests.
        return mCommonParam;
    }

    @Override
    public void destroy() {
        // After clearing, a reused presenter starts again with no common parameters.
        mCommonParam.clear();
    }
}
