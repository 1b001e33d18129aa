/*
 * Requests the camp detail page and hands the parsed CampDetailBean to the view. Parameters set
 * through addCommonParam are kept in mCommonParam and copied into a fresh map for each
 * getCampDetail call. They must therefore be added before the request they should go with.
 */
package com.allavio.bone.camp.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.detail.CampDetailBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.TreeMap;

public class CampDetailPresent extends MvpPresenter<ICampDetailContract.ICampDetailView> {

    /**数据的Model*/
    private final CampDetailModel mCampDetailModel  = new CampDetailModel();
    /**请求的公用参数, 所有的请求都要加上这个参数*/
    private final TreeMap<String ,Object> mCommonParam = new TreeMap<>();

    /**
     * 获取所有的详情数据信息
     */
    public void getCampDetail(){
        String url = "camp/main.html";
        TreeMap<String, Object> param = new TreeMap<>();
        //包含公用的参数
        addCommonParamToRequestParam(param);
        mCampDetailModel.getCampDetail(url, url, param, getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                String data = result.getData();
                // An empty body or the literal "{}" produces no view callback, so the view is not
                // told about an empty detail.
                if (!TextUtils.isEmpty(data)&&!"{}".equals(data)){
                    JSONObject json = JSON.parseObject(data);
                    CampDetailBean bean = new CampDetailBean(json);
                    getView().campDetailResult(bean);
                }
                return false;
            }
        });
    }

    /**
     * 添加公用参数到请求参数中
     * @param param 请求的参数
     */
    private void addCommonParamToRequestParam(TreeMap<String ,Object> param){
        if (param == null){
            return;
        }
        if (mCommonParam == null||mCommonParam.isEmpty()){
            return;
        }
        // Common keys overwrite any key of the same name already in the request map.
        for (String key:mCommonParam.keySet()){
            param.put(key,mCommonParam.get(key));
        }
    }

    /**
     * 增加一个公用的参数到父子参数中, 此参数会在以后的所有请求中增加此参数
     * @param key 参数key
     * @param value 参数的值
     */
    public void addCommonParam(String key,Object value){
        if (mCommonParam == null){
            return;
        }
        // Empty keys are ignored, but a null value is still stored.
        if (TextUtils.isEmpty(key)){
            return;
        }
        mCommonParam.put(key,value);
    }

    /**
     * 获取请求的公用参数
     */
    public TreeMap<String ,Object> getCommonParam(){
        // Returns the live map, not a copy, so changes made through it apply to every later
        // request.
        return mCommonParam;
    }

    @Override
    public void destroy() {

    }
}
