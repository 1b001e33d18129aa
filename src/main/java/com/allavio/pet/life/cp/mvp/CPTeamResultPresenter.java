/*
 * Drives the team-result screen. initParam reads the launching Intent's data JSON into a
 * CPParamBean and stores both pet ids in a shared parameter map, which both requests then send.
 * That order must hold, since the requests read parameter as it stands. Each request shows loading
 * on start, hands its outcome to the view and dismisses loading on completion.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp.bean.team.CPResultBean;
import com.allavio.pet.life.cp.mvp.iview.ICPTeamResultView;

import java.util.TreeMap;

public class CPTeamResultPresenter extends BaseEpetPresenter<ICPTeamResultView> {

    private final CPParamBean paramBean = new CPParamBean();

    public CPResultBean resultBean;

    /**
     * A TreeMap keeps the query keys in sorted order.
     */
    public final TreeMap<String, Object> parameter = new TreeMap<>();

    public CPTeamResultPresenter() {

    }

    public void initParam(Intent intent) {
        String dataObject = intent.getStringExtra("data");
        paramBean.parse(JSON.parseObject(dataObject));
        // pid takes getMyPid and match_pid takes getTaPid; calling initParam again overwrites
        // both.
        parameter.put("pid", paramBean.getMyPid());
        parameter.put("match_pid", paramBean.getTaPid());
    }

    public void httpRequestData() {
        String url = "cp/main.html?do=MatchDetail";
        doGet(url, url, parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                // If data is null or empty, no new bean is built and the view receives the
                // previous resultBean, which is null before the first success.
                JSONObject data = JSON.parseObject(reponseResultBean.getData());
                if (null != data && !data.isEmpty()) {
                    resultBean = new CPResultBean();
                    resultBean.parse(data);
                }
                getView().handledResult(resultBean);

                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    public void httpPostCP() {
        String url = "cp/main.html?do=toCp";
        doGet(url, url, parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                // The response body is not read; the view gets the same paramBean that initParam
                // filled.
                getView().handledCpResult(paramBean);
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void destroy() {
    }
}
