/*
 * Loads island map data over HTTP and passes it to an IIsLandViewNew: the header data (attack
 * ranking and member power), the full element set (own house, buildings, gold beasts), refreshes
 * of only the beasts or only the buildings, and an attack-dialog post. Parsed results are kept in
 * three fields that later matching responses replace or refill, and the same list objects are
 * handed to the view each time. Each GET is bound to the view's lifecycle up to
 * FragmentEvent.DESTROY_VIEW, and every callback calls getView() directly, so a view must be
 * attached whenever a response arrives.
 */
package com.allavio.bone.index.island.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.island.bean.IslandElementBean;
import com.allavio.bone.index.island.bean.IslandPowerBean;
import com.allavio.bone.index.island.bean.MapProfitRankBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class IsLandPresenterNew extends BaseEpetPresenter<IIsLandViewNew> {

    /**
     * Latest own-house element, replaced by both the full load and the building refresh.
     */
    private IslandElementBean myHouse;
    /**
     * These final lists are passed as the target of JSONHelper.parseArray and then to the view, so
     * the view always receives these same two objects.
     */
    private final List<IslandElementBean> building = new ArrayList<>();
    private final List<IslandElementBean> goldBeast = new ArrayList<>();

    /**
     * Fetches the top panel: attack_rank becomes the ranking list and member_power is parsed into
     * a fresh IslandPowerBean, with the ranking delivered first; a null or empty data object skips
     * both callbacks.
     */
    public void httpRequestTopData(){
        doGet("island/main.html?do=top", "island/main.html?do=top", null, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                final JSONObject jsonObject = JSON.parseObject(responseResultBean.getData());
                if(jsonObject != null && !jsonObject.isEmpty()){
                    getView().handledRankData(JSONHelper.parseArray(null, jsonObject.getJSONArray("attack_rank"), MapProfitRankBean.class));
                    final IslandPowerBean tempBean = new IslandPowerBean();
                    tempBean.parse(jsonObject.getJSONObject("member_power"));
                    getView().handledPowerData(tempBean);
                }
                return false;
            }
        });
    }

    /**
     * 首次请求,获取地图元素信息
     */
    public void httpRequestElementData(){
        // First full load: shows loading when the request starts, and when it completes hides it
        // and signals handledLoadComplete.
        doGet("island/main.html", "island/main.html", null, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
                getView().handledLoadComplete();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                final JSONObject jsonObject = JSON.parseObject(responseResultBean.getData());
                // The element callbacks fire only when data is non-empty and contains map_data, in
                // the order own house, buildings, beasts.
                if(jsonObject != null && !jsonObject.isEmpty()){
                    final JSONObject mapDataObject = jsonObject.getJSONObject("map_data");
                    if(mapDataObject != null){
                        myHouse = new IslandElementBean(mapDataObject.getJSONObject("my_house"));
                        JSONHelper.parseArray(goldBeast, true, mapDataObject.getJSONArray("gold_beast"), IslandElementBean.class);
                        JSONHelper.parseArray(building, true, mapDataObject.getJSONArray("building"), IslandElementBean.class);

                        getView().handledElementMyBuilding(myHouse);
                        getView().handledElementBuilding(building);
                        getView().handledElementSpirit(goldBeast);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 重新获取地图中的吐金兽信息
     */
    public void httpRequestSpiritData(){
        // Refreshes only the beasts; this response carries gold_beast at the top level rather than
        // under map_data.
        doGet("island/main.html?do=beastList", "island/main.html?do=beastList", null, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                final JSONObject jsonObject = JSON.parseObject(responseResultBean.getData());
                if(jsonObject != null && !jsonObject.isEmpty()){
                    JSONHelper.parseArray(goldBeast, true, jsonObject.getJSONArray("gold_beast"), IslandElementBean.class);
                    getView().handledElementSpirit(goldBeast);
                }
                return false;
            }
        });
    }
    /**
     * 重新获取地图中的建筑
     */
    public void httpRequestBuildingData(){
        // Refreshes the own house and the buildings from top-level keys, delivering the house
        // before the building list.
        doGet("island/main.html?do=buildingList", "island/main.html?do=buildingList", null, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                final JSONObject jsonObject = JSON.parseObject(responseResultBean.getData());
                if(jsonObject != null && !jsonObject.isEmpty()){
                    myHouse = new IslandElementBean(jsonObject.getJSONObject("my_house"));
                    getView().handledElementMyBuilding(myHouse);
                    JSONHelper.parseArray(building, true, jsonObject.getJSONArray("building"), IslandElementBean.class);
                    getView().handledElementBuilding(building);
                }
                return false;
            }
        });
    }

    /**
     * Posts the attack-dialog request with the element's elData.param object as request fields;
     * param is null when the element or its elData is null.
     */
    public void httpPostInitAttackRequestData(IslandElementBean data){
        final JSONObject param = data == null ? null : data.getElData() != null ? data.getElData().getJSONObject("param") : null ;
        // TreeMap keeps the request parameters sorted by key.
        final TreeMap<String, Object> requestParam = new TreeMap<>();
        JSONHelper.putParamByJson(requestParam, param);
        doPost("island/main.html?do=attackDialog", "island/main.html?do=attackDialog", requestParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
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
            public boolean onError(String url, ReponseResultBean responseResultBean) {
                getView().handledAttackFailed(data);
                return super.onError(url, responseResultBean);
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
