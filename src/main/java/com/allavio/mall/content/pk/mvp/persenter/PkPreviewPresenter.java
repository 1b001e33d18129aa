/*
 * Loads PK vote rounds from the voteViewList endpoint and submits votes to voteSubmit, turning
 * each response list into PkVerticalBean rows for the attached PkPreviewView. A shared parameter
 * map is filled from the launching Intent's extras by initParam. The current-round request and
 * vote submission both reuse that map, and voting adds round_id and aid to it. So initParam should
 * run first, and any current-round request after a vote also carries those values. Previous and
 * next rounds use their own map holding only round_id and a direction.
 */
package com.allavio.mall.content.pk.mvp.persenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.pk.adapter.PkVerticalBean;
import com.allavio.mall.content.pk.mvp.view.PkPreviewView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PkPreviewPresenter extends BaseEpetPresenter<PkPreviewView> {
    /**
     * These are shared, mutable request parameters, and nothing in this class clears them, so
     * values stay across calls.
     */
    private TreeMap<String,Object> parameter = new TreeMap<>();
    /**
     * 初始化参数信息
     */
    public void initParam(Intent intent) {
        // A missing Intent or missing extras leaves the map as it was.
        if(null == intent){
            return;
        }
        Bundle extras = intent.getExtras();
        if(null == extras){
            return;
        }

        for(String key : extras.keySet()){
            // Each extra is copied under its own key, and a key already present is overwritten.
            parameter.put(key,extras.get(key));
        }
    }
    /**
     * 请求当前数据
     */
    public void httpCurrentPkRoundData(String round_id,String aid) {
        // The request sends the shared map, so it carries the Intent extras plus any round_id and
        // aid stored by an earlier vote.
        doGet("circleV3/pk.html?do=voteViewList",
                "circleV3/pk.html?do=voteViewList",
                parameter, getView().getRxLifecycle(),
                new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String successMsg, ReponseResultBean reponseResultBean) {
                String data = reponseResultBean.getData();
                // Empty, empty-object or empty-array data is treated as nothing to show, and the
                // view is not called.
                if (TextUtils.isEmpty(data) || "{}".equals(data) || "[]".equals(data)) {
                    return false;
                }


                JSONArray listJSONArray = JSON.parseObject(data).getJSONArray("list");
                int size = listJSONArray.size();
                int index = 0;
                int selectHorizontalItemPosition = 0;
                ArrayList<PkVerticalBean> pkVerticalBeans = new ArrayList<>();
                PkVerticalBean pkVerticalBean;
                // If several rows report isCheck, the last one wins. For example, rows 1 and 3
                // checked gives index 3 with row 3's horizontal position, and no checked row
                // leaves both at 0.
                for (int i = 0; i < size; i++) {
                    pkVerticalBean = new PkVerticalBean(listJSONArray.getJSONObject(i),round_id,aid);
                    if(pkVerticalBean.isCheck()){
                        selectHorizontalItemPosition = pkVerticalBean.getSelectHorizontalItemPosition();
                        index = i;
                    }
                    pkVerticalBeans.add(pkVerticalBean);
                }

                getView().handlerCurrentRound(pkVerticalBeans,index,selectHorizontalItemPosition);
                return false;
            }
        });
    }

    /**
     * 请求上一个回合的数据
     */
    public void httpUpPkRoundData(String round_id) {
        // A fresh local map is used, so the Intent extras in the shared map are not sent with this
        // request.
        TreeMap<String,Object> parameter = new TreeMap<>();
        parameter.put("round_id", round_id);
        parameter.put("direction", "up");

        doGet("up","circleV3/pk.html?do=voteViewList",
                parameter,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {

            @Override
            public boolean onSuccess(String successMsg, ReponseResultBean reponseResultBean) {
                String data = reponseResultBean.getData();
                if (TextUtils.isEmpty(data) || "{}".equals(data)|| "[]".equals(data)) {
                    return false;
                }
                JSONArray listJSONArray = JSON.parseObject(data).getJSONArray("list");
                int size = listJSONArray.size();
                ArrayList<PkVerticalBean> pkVerticalBeans = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    // Rows for earlier rounds are built with the one-argument constructor, without
                    // round_id or aid.
                    pkVerticalBeans.add(new PkVerticalBean(listJSONArray.getJSONObject(i)));
                }
                getView().handlerUpRound(pkVerticalBeans);
                return false;
            }

            @Override
            public boolean onError(String errorMsg, ReponseResultBean reponseResultBean) {
                return super.onError(errorMsg, reponseResultBean);
            }
        });
    }

    /**
     * 请求下一个回合的数据
     */
    public void httpUpDownRoundData(String round_id) {
        // This works like the previous-round request, except that direction is down and the rows
        // go to handlerDownRound.
        TreeMap<String,Object> parameter = new TreeMap<>();
        parameter.put("round_id", round_id);
        parameter.put("direction", "down");

        doGet("circleV3/pk.html?do=voteViewList",
                "circleV3/pk.html?do=voteViewList",
                parameter,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {

            @Override
            public boolean onSuccess(String successMsg, ReponseResultBean reponseResultBean) {
                String data = reponseResultBean.getData();
                if (TextUtils.isEmpty(data) || "{}".equals(data)|| "[]".equals(data)) {
                    return false;
                }
                JSONArray listJSONArray = JSON.parseObject(data).getJSONArray("list");
                int size = listJSONArray.size();
                ArrayList<PkVerticalBean> pkVerticalBeans = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    pkVerticalBeans.add(new PkVerticalBean(listJSONArray.getJSONObject(i)));
                }
                getView().handlerDownRound(pkVerticalBeans);
                return false;
            }
        });
    }
    /**
     * 提交投票，
     */
    public void httpVoteSubmit(String round_id, final String aid) {
        //请求数据
        parameter.put("round_id", round_id);
        // Writing into the shared map keeps these values for every later request that uses it.
        parameter.put("aid", aid);

        doGet("circleV3/pk.html?do=voteSubmit",
                "circleV3/pk.html?do=voteSubmit",
                parameter,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String successMsg, ReponseResultBean reponseResultBean) {
                // aid is final so the callback can pass the voted item back to the view.
                getView().voteSubmitSuccess(aid);
                return false;
            }

            @Override
            public void onComplete(String successMsg) {
                // handlerSupport runs from onComplete, separately from the success callback.
                super.onComplete(successMsg);
                getView().handlerSupport();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
