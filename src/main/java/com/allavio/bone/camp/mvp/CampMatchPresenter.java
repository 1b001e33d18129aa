/*
 * Drives the camp matching flow against one endpoint, choosing the action through the do query
 * value. httpInitCampMatchData loads the guide page and httpStartMatching posts the start request,
 * passing the raw reply on. httpRequestMatchResult asks whether a camp was joined, and
 * httpCancelMatch posts a cancellation. None of the requests sends parameters, and each reply goes
 * to its own view handler.
 */
package com.allavio.bone.camp.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.CampMatchBean;
import com.allavio.bone.camp.mvp.contract.ICampMatchView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class CampMatchPresenter extends BaseEpetPresenter<ICampMatchView> {
    /**
     * 初始化匹配页数据
     */
    public void httpInitCampMatchData(){
        // The action travels in the URL itself, and that same URL is also passed as the request
        // tag.
        final String url = "camp/match.html?do=guide";
        doGet(url, url, null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestUrl) {
                super.onStart(requestUrl);
                getView().showLoading();
            }

            @Override
            public void onComplete(String requestUrl) {
                super.onComplete(requestUrl);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                JSONObject jsonObject = JSON.parseObject(result.getData());
                // An empty reply object means there is no guide data, so the view is not called.
                if (!JSONHelper.isEmpty(jsonObject)){
                    CampMatchBean bean = new CampMatchBean();
                    bean.parse(jsonObject);
                    getView().handledInitData(bean);
                }
                return false;
            }
        });
    }

    public void httpStartMatching(){
        final String url = "camp/match.html?do=MatchingDialogInfo";
        doPost(url, url, null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestUrl) {
                super.onStart(requestUrl);
                getView().showLoading();
            }

            @Override
            public void onComplete(String requestUrl) {
                super.onComplete(requestUrl);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                JSONObject jsonObject = JSON.parseObject(result.getData());
                // Unlike the guide request, the parsed object is handed on without an emptiness
                // check, so the view must handle an empty object itself.
                getView().handledStartMatching(jsonObject);
                return false;
            }
        });
    }

    /**
     * Asks for the join state without showing the loading indicator, unlike the other three
     * requests.
     */
    public void httpRequestMatchResult(){
        final String url = "camp/match.html?do=JoinCamp";
        doGet(url, url, null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                JSONObject jsonObject = JSON.parseObject(result.getData());
                // An empty reply reports false. Otherwise getBooleanValue gives false for a
                // missing or false "matched" key, so {"matched":true} yields true and {"status":1}
                // yields false.
                if (JSONHelper.isEmpty(jsonObject)){
                    getView().handledMatchResult(false);
                }else{
                    boolean matched = jsonObject.getBooleanValue("matched");
                    getView().handledMatchResult(matched);
                }
                return false;
            }
        });
    }

    public void httpCancelMatch(){
        final String url = "camp/match.html?do=cancel";
        doPost(url, url, null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestUrl) {
                super.onStart(requestUrl);
                getView().showLoading();
            }

            @Override
            public void onComplete(String requestUrl) {
                super.onComplete(requestUrl);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                // The reply body is ignored, so any successful reply counts as a cancellation.
                getView().handledCancelMatch();
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
