/*
 * Loads one article's detail and turns the JSON into list rows for the view, then requests the
 * previous and next articles once. The pid and page from the current load are kept in mCommonParam
 * and reused by the neighbour requests, so httpCurrentCircle has to run first; otherwise those
 * requests send null for both. Each response's last_article and next_article replace mFrontArticle
 * and mNextArticle. Likes are posted separately and reported back through the view.
 */
package com.allavio.mall.content.detail.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.sensors.SensorsExposureEntity;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.detail.bean.CircleDetailBean;
import com.allavio.mall.content.detail.bean.CircleDetailExtendsBean;
import com.allavio.mall.content.detail.bean.CircleDetailItemBean;
import com.allavio.mall.content.detail.bean.CircleDetailNextArticleBean;
import com.allavio.mall.content.detail.mvp.contract.ICircleDetailContract;
import com.allavio.mall.content.detail.mvp.model.CircleDetailModel;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.TreeMap;

public class CircleDetailPresenter extends MvpPresenter<ICircleDetailContract.View> {
    /**
     * Model类
     */
    private CircleDetailModel mCircleDetailModel;

    /**
     * Holds the pid and page of the latest httpCurrentCircle call. The neighbour requests copy
     * these values; the aid is not stored because each neighbour has its own.
     */
    private TreeMap<String, Object> mCommonParam;

    /**
     * Neighbour references parsed from the most recent matching response, or null when that side
     * has none. The current and next loads update mNextArticle; the current and front loads update
     * mFrontArticle.
     */
    private CircleDetailNextArticleBean mNextArticle;
    private CircleDetailNextArticleBean mFrontArticle;

    public CircleDetailPresenter() {
        mCircleDetailModel = new CircleDetailModel();
        mCommonParam = new TreeMap<>();
    }

    @Override
    public void destroy() {

    }

    /**
     * 加载当前内容的详情，并继续加载前后相邻的内容
     * @param aid 内容Id
     */
    public void httpCurrentCircle(String aid, String pid, String type){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("aid",aid);
        params.put("pid", pid);
        params.put("page", type);

        // The page value is the method's type argument, so neighbour requests go out in the same
        // page context as the current one.
        mCommonParam.put("page", type);
        mCommonParam.put("pid", pid);

        Log.d(CircleDetailPresenter.class.getSimpleName(), "加载当前宠圈");
        mCircleDetailModel.doGet("circleV3/article.html?do=detailV3",params,getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                // Only this success path dismisses loading; the neighbour success callbacks leave
                // it as it is.
                getView().dismissLoading();
                String jsonString = reponseResultBean.getData();
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    // This local shadows the method's type parameter. From here on, type is the
                    // response's content kind (text, pic or video), not the page value.
                    String type = jsonObject.getString("type");
                    getView().handledCurrentCircle(type, getItems(type, jsonObject, aid));
                    // Both neighbours are parsed before either request starts, because the
                    // requests read their aid from mNextArticle and mFrontArticle.
                    parseNextCircle(jsonObject);
                    parseFrontCircle(jsonObject);

                    // Only one step in each direction is loaded automatically. A neighbour's
                    // success re-parses its own side but issues no further request, so going
                    // deeper needs an explicit call such as
                    // httpNextCircle(getNextArticle().getAid()).
                    if (mNextArticle != null){
                        httpNextCircle(mNextArticle.getAid());
                    }
                    if (mFrontArticle != null){
                        httpFrontCircle(mFrontArticle.getAid());
                    }
                }
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean reponseResultBean) {
                getView().dismissLoading();
                return super.onError(url, reponseResultBean);
            }
        });
    }

    /**
     * Requests the previous article using the stored pid and page. On success it replaces
     * mFrontArticle with that response's last_article, so repeated calls walk backwards one
     * article per call.
     */
    public void httpFrontCircle(String aid){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("aid",aid);
        params.put("pid", mCommonParam.get("pid"));
        params.put("page", mCommonParam.get("page"));
        Log.d(CircleDetailPresenter.class.getSimpleName(), "向前加载宠圈");
        mCircleDetailModel.doGet("circleV3/article.html?do=detailV3",params,getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                String jsonString = reponseResultBean.getData();
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    String type = jsonObject.getString("type");
                    // The captured aid is the requested one. getItems stores it on the bean and
                    // uses it for the fallback exposure data.
                    getView().handledFrontCircle(type, getItems(type, jsonObject, aid));
                    parseFrontCircle(jsonObject);
                }
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean reponseResultBean) {
                getView().dismissLoading();
                return super.onError(url, reponseResultBean);
            }
        });
    }

    /**
     * Mirror of httpFrontCircle for the following article. Each success advances mNextArticle by
     * one.
     */
    public void httpNextCircle(String aid){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("aid",aid);
        params.put("pid", mCommonParam.get("pid"));
        params.put("page", mCommonParam.get("page"));
        Log.d(CircleDetailPresenter.class.getSimpleName(), "向后加载宠圈");
        mCircleDetailModel.doGet("circleV3/article.html?do=detailV3",params,getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                String jsonString = reponseResultBean.getData();
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    String type = jsonObject.getString("type");
                    getView().handledNextCircle(type, getItems(type, jsonObject, aid));
                    parseNextCircle(jsonObject);
                }
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean reponseResultBean) {
                getView().dismissLoading();
                return super.onError(url, reponseResultBean);
            }
        });
    }

    /**
     * fastjson returns the field as JSON text. A missing, null or empty field, or an empty object,
     * all mean there is no next article. Example: "next_article":{} gives "{}" and clears
     * mNextArticle, while {"aid":"12"} builds a bean.
     */
    private void parseNextCircle(JSONObject jsonObject){
        String article = jsonObject.getString("next_article");
        boolean isHaveNext = !TextUtils.isEmpty(article);
        boolean emptyData = "{}".equals(article);
        isHaveNext = isHaveNext == true && emptyData == false ? true : false;
        if (isHaveNext){
            mNextArticle = new CircleDetailNextArticleBean(jsonObject.getJSONObject("next_article"));
        }else {
            mNextArticle = null;
        }
    }

    /**
     * Same rule as parseNextCircle, applied to last_article and feeding mFrontArticle.
     */
    private void parseFrontCircle(JSONObject jsonObject){
        String article = jsonObject.getString("last_article");
        boolean isHaveNext = !TextUtils.isEmpty(article);
        boolean emptyData = "{}".equals(article);
        isHaveNext = isHaveNext == true && emptyData == false ? true : false;
        if (isHaveNext){
            mFrontArticle = new CircleDetailNextArticleBean(jsonObject.getJSONObject("last_article"));
        }else {
            mFrontArticle = null;
        }
    }

    /**
     * Sends type "add" when isLike is true and "cancel" otherwise.
     */
    public void httpPostLikeCircle(String aid, boolean isLike){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("aid",aid);
        map.put("type", isLike ? "add" : "cancel");
        mCircleDetailModel.doPost("circleV3/article.html?do=like", map, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                String jsonStrin = reponseResultBean.getData();
                if (!TextUtils.isEmpty(jsonStrin)) {
                    JSONObject object = JSON.parseObject(jsonStrin);

                    LikeResponse response = new LikeResponse();
                    response.parse(object);
                    // The view gets the parsed response here, and null when the data is empty or
                    // the request fails, so handledLikeCircle must accept null.
                    getView().handledLikeCircle(response);
                    // The reward dialog data is passed on only after the like result, and only
                    // when the response carries reward_object.
                    if (object != null && object.containsKey("reward_object")){
                        getView().handledRewardDialog(object.getJSONObject("reward_object"));
                    }
                }else {
                    getView().handledLikeCircle(null);
                }
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean reponseResultBean) {
                getView().handledLikeCircle(null);
                return super.onError(url, reponseResultBean);
            }
        });
    }

    /**
     * Builds the adapter rows for one article. A text article gives one row of view type 0 and a
     * video gives one row of view type 2. A pic article gives one row of view type 1 per extend
     * entry, each with its own picture but the same bean, so three extends give three rows. Any
     * other type, or a pic article without extends, gives an empty list.
     */
    private ArrayList<CircleDetailItemBean> getItems(String type, JSONObject jsonObject, String aid){
        JSONObject sensor = jsonObject.getJSONObject("sensor");
        // When the response has no sensor object, exposure data is built from the aid. Note that
        // page_pam gets the content type here, not the page parameter.
        if (sensor == null){
            sensor = new JSONObject();
            sensor.put("exposure_id_type","aid");
            sensor.put("exposure_id",aid);
            sensor.put("page_pam",type);
        }
        SensorsExposureEntity entity = new SensorsExposureEntity();
        entity.setSensor(sensor);

        CircleDetailBean bean =  new CircleDetailBean(jsonObject);
        bean.setSensorsExposureEntity(entity);
        bean.setAid(aid);
        // itemBean is only used by the text and video branches; the pic branch creates a new row
        // per image.
        CircleDetailItemBean itemBean = new CircleDetailItemBean();

        ArrayList<CircleDetailItemBean> items = new ArrayList<>();
        if ("text".equals(type)){
            itemBean.setViewType(0);
            itemBean.setData(bean);
            items.add(itemBean);
        }else if ("pic".equals(type)){
            ArrayList<CircleDetailExtendsBean> extends1 = bean.getExtend();
            if (extends1 != null && !extends1.isEmpty()){
                for (CircleDetailExtendsBean extend: extends1) {
                    CircleDetailItemBean picItemBean =  new CircleDetailItemBean();
                    picItemBean.setViewType(1);
                    picItemBean.setData(bean);
                    picItemBean.setPic(extend.getPic());
                    items.add(picItemBean);
                }
            }
        }else if ("video".equals(type)){
            itemBean.setViewType(2);
            itemBean.setData(bean);
            items.add(itemBean);
        }
        return items;
    }

    /**
     * Returns the latest parsed neighbour, which is null before any load or when there is none on
     * that side.
     */
    public CircleDetailNextArticleBean getNextArticle() {
        return mNextArticle;
    }

    public CircleDetailNextArticleBean getFrontArticle() {
        return mFrontArticle;
    }
}
