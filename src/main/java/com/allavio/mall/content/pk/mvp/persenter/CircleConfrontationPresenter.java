/*
 * Loads and votes on confrontation entries through GET requests that share one sorted parameter
 * map. initParam seeds auth_key and round_id from the launching Intent. httpRequestData fetches a
 * vote list, either filling the model for a first load or handing a separate page to the view.
 * httpVoteSubmit sends a vote while the view shows a loading indicator.
 */
package com.allavio.mall.content.pk.mvp.persenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.pk.bean.ConfrontationItemData;
import com.allavio.mall.content.pk.mvp.model.CircleConfrontationModel;
import com.allavio.mall.content.pk.mvp.view.CircleConfrontationView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CircleConfrontationPresenter extends BaseEpetPresenter<CircleConfrontationView> {
    CircleConfrontationModel confrontationModel = new CircleConfrontationModel();
    /**
     * Keys are never removed, so a vote request also carries the last direction, and a later list
     * request carries the last aid.
     */
    TreeMap<String, Object> parameter = new TreeMap<>();

    /**
     * A null Intent leaves the map as it was; missing extras are stored as null values.
     */
    public void initParam(Intent intent){
        if(null != intent){
            parameter.put("auth_key",intent.getStringExtra("auth_key"));
            parameter.put("round_id",intent.getStringExtra("round_id"));
        }
    }

    /**
     * 获取对决投票列表数据
     * @param roundId
     */
    public void httpRequestData(String type,String roundId){
        parameter.put("round_id",roundId);
        parameter.put("direction",type);
        doGet("circleV3/pk.html?do=voteViewList", "circleV3/pk.html?do=voteViewList", parameter, getView().getRxLifecycle(), new HttpRequestCallBack(){

            @Override
            public boolean onSuccess(String tag, ReponseResultBean response) {
                JSONObject data = JSONObject.parseObject(response.getData());
                // An empty type means a first load: the shared model parses the data and locates
                // roundId, then the view gets the whole model. Any other type is passed back with
                // a fresh list so the view can add it in that direction; if data is null, addData
                // is not called.
                if (TextUtils.isEmpty(type)){
                    confrontationModel.parse(data,roundId);
                    getView().initData(confrontationModel);
                }else {
                    List<ConfrontationItemData> dataList = new ArrayList<>();
                    if(null != data){
                        JSONArray objects = data.getJSONArray("list");
                        for (int i = 0;null != objects && i < objects.size(); i++) {
                            dataList.add(new ConfrontationItemData().parse(objects.getJSONObject(i)));
                        }
                        getView().addData(dataList,type);
                    }
                }

                return false;
            }
        });
    }

    /**
     * 投票
     * @param roundId
     */
    public void httpVoteSubmit(String roundId,String aId){
        parameter.put("round_id",roundId);
        parameter.put("aid",aId);
        doGet("circleV3/pk.html?do=voteSubmit", "circleV3/pk.html?do=voteSubmit", parameter, getView().getRxLifecycle(), new HttpRequestCallBack(){

            // The loading indicator brackets the vote request: it is shown in onStart and removed
            // in onComplete.
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean response) {
                return false;
            }
        });
    }

    public CircleConfrontationModel getModel(){
       return confrontationModel;
    }

    @Override
    public void destroy() {

    }
}
