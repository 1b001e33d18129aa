/*
 * Requests the reward-receive view for a camp reward and acts on the server's reply by its reward
 * type. Both apply and httpRequestReceive turn the given JSON into a sorted parameter map and
 * issue a GET. The success callback keeps the raw data object in mJSONData, parses it into
 * CampDialogData and passes that to handledResult. handledResult first notifies an optional
 * OnReceiveListener. Type "2" then follows the returned prop target on the current activity. Type
 * "1" passes the response, with the request parameters attached, to CampReceiveRewardActivity
 * through SystemConfig's temporary storage.
 */
package com.allavio.bone.common.target;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.camp.CampReceiveRewardActivity;
import com.allavio.bone.camp.bean.active.CampDialogData;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.TreeMap;

public class OperationCampRewardReceive implements ITargetOperation {
    /**
     * When set, this listener receives every parsed response before the reward-type routing runs.
     */
    private OnReceiveListener onReceiveListener;

    public void setOnReceiveListener(OnReceiveListener onReceiveListener) {
        this.onReceiveListener = onReceiveListener;
    }

    @Override
    public void apply(Context mContext, TargetBean targetBean) {
        JSONObject lastPageParam = targetBean.getParam();
        httpRequestReceive(lastPageParam);
    }

    public void httpRequestReceive(JSONObject lastPageParam){
        // This is recorded before the emptiness check, so even a call that sends no request
        // replaces the value later attached as post_param.
        this.mLastPageParam = lastPageParam;
        if(null == lastPageParam || lastPageParam.isEmpty()){
            return;
        }
        // A TreeMap keeps the request parameters sorted by key; it is filled from the page
        // parameters.
        TreeMap<String, Object> params = new TreeMap<>();
        JSONHelper.putParamByJson(params, lastPageParam);
        httpRequestData(params);
    }
    private void handledResult(CampDialogData campDialogData){
        if(null != onReceiveListener){
            onReceiveListener.receiveResult(campDialogData);
        }
        // The types are compared with equals on the literal, so a null or unknown reward type does
        // nothing beyond notifying the listener.
        if("2".equals(campDialogData.getRewardType())){
            //道具领取
            EpetTargetBean epetTargetBean = campDialogData.getPropReceiveTarget();
            if(null != epetTargetBean){
                epetTargetBean.go(AppManager.newInstance().currentActivity());
            }
        }else if("1".equals(campDialogData.getRewardType())){
            //必备品领取
            if(null != mJSONData && !mJSONData.isEmpty()){
                // The prop dialog section is dropped, and the parameters of the request that
                // produced this data are added under post_param. The activity is then given the
                // temporary-storage key through its "key" extra.
                mJSONData.remove("prop_receive_dialog");
                mJSONData.put("post_param", mLastPageParam);
                SystemConfig.putTempParam("camp_reward_receive_dialog_data", mJSONData);
                Intent intent = new Intent(AppManager.newInstance().currentActivity(), CampReceiveRewardActivity.class);
                intent.putExtra("key", "camp_reward_receive_dialog_data");
                AppManager.newInstance().currentActivity().startActivity(intent);
            }
        }
    }
    /**
     * Holds the data object from the latest successful response and is overwritten by each
     * success; handledResult reads it for the type "1" path.
     */
    private JSONObject mJSONData;
    private JSONObject mLastPageParam;
    private void httpRequestData(TreeMap<String, Object> params){
        new HttpRequest.Builder(BaseApplication.getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack(){

            @Override
            public void onStart(String requestString) {
                super.onStart(requestString);
                // The loading view is shown on whatever activity is current when the request
                // starts, and it is dismissed on completion.
                LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String requestString) {
                super.onComplete(requestString);
                LoadingHelper.newInstance().dismiss();
            }

            @Override
            public boolean onSuccess(String requestString, ReponseResultBean jsonMessage) {
                mJSONData = JSON.parseObject(jsonMessage.getData());
                CampDialogData campDialogData = new CampDialogData();
                campDialogData.parse(mJSONData);
                handledResult(campDialogData);
                return false;
            }
        })
                .setRequestTag("camp/reward.html?do=ReceiveView")
                .setParameters(params)
                .setUrl("camp/reward.html?do=ReceiveView")
                .builder().httpGet();
    }

    public static interface OnReceiveListener{
        public void receiveResult(CampDialogData campDialogData);
    }
}
