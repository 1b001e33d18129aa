/*
 * Loads the camp reward ranking page and lets the user step to an earlier or later date. initParam
 * copies the page's Intent extras into mParameter, the no-argument load fetches the current data,
 * and each reply is parsed into the single mActiveModel. That model's date bar then supplies the
 * flags used for paging. mParameter is shared by every request and keeps whatever date_flag was
 * put into it last.
 */
package com.allavio.bone.camp.mvp;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.active.CampActiveDateBean;
import com.allavio.bone.camp.bean.active.CampActiveModel;
import com.allavio.bone.camp.mvp.contract.ICampActiveRankView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.TreeMap;

public class CampActiveRankPresenter extends BaseEpetPresenter<ICampActiveRankView> {

    /**签到排行榜的首页数据*/
    private final CampActiveModel mActiveModel = new CampActiveModel();
    /**签到排行榜页面的请求参数*/
    private final TreeMap<String ,Object> mParameter = new TreeMap<>();

    /**
     * 初始化页面参数
     * @param intent 页面传递的参数
     */
    public void initParam(Intent intent){
        JSONHelper.putParamsByIntent(mParameter,intent);
    }

    public void httpInitCampRank(){
        // An empty flag adds no date_flag of its own, so this load uses whatever is already in
        // mParameter.
        httpInitCampRank("");
    }

    /**
     * Steps by date using the flags from the last loaded reply: type 0 picks last_date_flag and
     * any other value picks next_date_flag. Before a first successful load the date bar is null,
     * so nothing is requested.
     */
    public void httpInitCampRank(int type){
        CampActiveDateBean dateBar = mActiveModel.getDateBar();
        if (dateBar==null){
            return;
        }
        if (type == 0){
            httpInitCampRank(dateBar.getLast_date_flag());
        }else{
            httpInitCampRank(dateBar.getNext_date_flag());
        }
    }

    private void httpInitCampRank(String date_flag){
        // An empty flag leaves mParameter unchanged, so a call without a flag reuses the date_flag
        // set by an earlier step.
        if (!TextUtils.isEmpty(date_flag)){
            mParameter.put("date_flag",date_flag);
        }
        String url = "camp/reward.html";
        doGet(url, url, mParameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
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
                // The same model instance is refilled and handed to the view on every load.
                mActiveModel.parse(jsonObject);
                getView().handledInitData(mActiveModel);
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
