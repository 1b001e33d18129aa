/*
 * Drives the publish screen. initParam copies every non-null Intent extra into the page-load
 * parameters and copies three chosen extras into the submit parameters. initPage fetches the form
 * definition and hands the view a PublishPageBean, or null when nothing usable comes back.
 * submitData posts the collected submit parameters, and parsePublishSuccessData reports the
 * outcome to the view, keeping any jump target the server returned. handlerPublishComplete then
 * reads the stored "from" and "pids" values and either opens a claim result page or sends a
 * refresh broadcast and routes home, while destroy clears both parameter maps.
 */
package com.allavio.mall.content.publish.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.entity.DBCircleBean;
import com.sytera.android.database.helper.CircleHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.mvp.PublishCacheHelper;
import com.allavio.mall.content.publish.mvp.bean.PublishPageBean;
import com.allavio.mall.content.publish.mvp.contract.IPublishContract;
import com.allavio.mall.content.publish.mvp.model.PublishModel;
import com.allavio.mvp.MvpPresenter;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * ================================================
 * 发布的Presenter
 * ================================================
 */
public class PublishFromPresenter extends MvpPresenter<IPublishContract.View> {

    /**
     * 地址
     */
    private EpetTargetBean mPublishSuccessTarget = null;

    /**
     * Model
     */
    private final PublishModel mPublishModel = new PublishModel();
    /**
     * 初始化请求数据
     */
    private final TreeMap<String , Object> mInitPageParam = new TreeMap<>();
    /**
     * 提交的参数
     */
    private final TreeMap<String , Object> mSubmitParam = new TreeMap<>();

    /**
     * 从活动详情过来发布操作
     */
    private static final String FROM_TYPE_ACTIVITY_DETAIL = "activity_detail";

    //初始化参数
    public void initParam(Intent intent) {
        Bundle extras = intent.getExtras();
        // Without extras the method returns before the submit keys below are set, so getPid later
        // falls back to "0" and getFrom to an empty string.
        if(null == extras){
            return;
        }
        //遍历所有的key
        Set<String> set = extras.keySet();
        if (null==set || set.isEmpty()) {
            return;
        }
        Object value;
        for (String key : set) {
            value = extras.get(key);
            // Null-valued extras are skipped. Every other extra, whatever its type, is forwarded
            // as-is into the page-load map.
            if (null == value) {
                continue;
            }
            addParam(key, value);
        }

        // These values are read from the Intent again rather than taken from the loop, so a
        // missing extra is stored as a null value under its key. The Intent's "pet_ids" becomes
        // the "pids" submit key that getPid reads.
        addRequestParam("from" , intent.getStringExtra("from"));
        addRequestParam("pids" , intent.getStringExtra("pet_ids"));
        addRequestParam("relation_id" , intent.getStringExtra("relation_id"));

    }


    /**
     * 初始化请求数据
     */
    public void initPage(){

        // The same request path is given as both the page and the cookie argument, and the view's
        // Rx lifecycle is passed along with the request.
        mPublishModel.initPage("circleV3/article.html?do=getPostItems", "circleV3/article.html?do=getPostItems", mInitPageParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {

                String data = reponseResultBean.getData();

                // An empty body, or an empty JSON array or object, means there is no form to show,
                // so the view gets null, the same signal it gets on error.
                if(TextUtils.isEmpty(data) || "[]".equals(data) || "{}".equals(data)){
                    getView().handlerInitPage(null);
                    return false;
                }

                PublishPageBean bean = new PublishPageBean(JSON.parseObject(data));

                getView().handlerInitPage(bean);


                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean reponseResultBean) {
                getView().handlerInitPage(null);
                // After the view is told, the base callback's default error handling still runs
                // and decides the return value.
                return super.onError(url, reponseResultBean);
            }
        });

    }

    /**
     * 提交数据
     */
    public void submitData() {

        // Sends whatever is in mSubmitParam at this moment, so every addRequestParam call must
        // happen before this one.
        mPublishModel.publishContent("circleV3/article.html?do=postV3", "circleV3/article.html?do=postV3", mSubmitParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                parsePublishSuccessData(reponseResultBean.getData());

                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean reponseResultBean) {
                // On failure the view gets no data, only the failed flag.
                getView().handlerPublishComplete(false , null);
                return false;
            }
        });
    }


    /**
     * 解析发布成功后的数据
     * @param successData
     */
    public void parsePublishSuccessData(String successData){
        //1.请求成功
        Object object = mSubmitParam.get("video_id");


        // When parsing yields no object, the publish still counts as successful, but with empty
        // data and no new jump target.
        JSONObject jsonObject = JSON.parseObject(successData);
        if (null == jsonObject) {
            getView().handlerPublishComplete(true , "");
            return;
        }

        String data = "";

        // The returned "aid" is passed back only when the submission carried a "video_id". For
        // example, a request with video_id set and a response of {"aid":"12"} gives data "12";
        // without video_id, data stays "".
        if(null != object){
            data = jsonObject.getString("aid");
        }


        String targetString = jsonObject.getString("target");
        // A missing or empty-object target leaves mPublishSuccessTarget unchanged, which is null
        // unless an earlier publish set it. handlerPublishComplete later hands that value to
        // goHome.
        if(!TextUtils.isEmpty(targetString) && !"{}".equals(targetString)) {
            mPublishSuccessTarget = new EpetTargetBean();
            mPublishSuccessTarget.parse(jsonObject.getJSONObject("target"));
        }
        getView().handlerPublishComplete(true , data);
    }

    /**
     * 发布完成后的处理逻辑
     */
    public void handlerPublishComplete() {
        // Both values come from the submit map: a missing "pids" reads as "0" and a missing "from"
        // as an empty string.
        String pid = getPid();

        String from = getFrom();

        // Publishing from an activity detail page opens the claim result page for this pid and
        // returns, so it skips both the refresh broadcast and the home jump.
        if(FROM_TYPE_ACTIVITY_DETAIL.equals(from)){
            HashMap<String , String> params = new HashMap<>();
            params.put("pid" , pid);
            EpetRouter.goPage(AppManager.newInstance().currentActivity() , "claim_result" , params);
            return;
        }

        /*没有pid就不发送刷新广播*/
        if(!TextUtils.isEmpty(pid)){
            //pid为0时以人为单位刷新
            boolean isPetUnit = "0".equals(pid);

            // The refresh targets the current user and this pid. Since only an empty pid is
            // skipped, a pid of "0", which is also the default when no pids was stored, still
            // sends the broadcast.
            PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(AppManager.newInstance().currentActivity(), AccountServiceImpl.getInstance().getUid(), pid);
        }

        //执行跳转逻辑
        EpetRouter.goHome(mPublishSuccessTarget);
    }

    /**
     * 插入数据库
     * @param context
     * @param groupId
     * @param localPath
     */
    public void saveVideoToLocation(Context context , String groupId , String localPath){
        // Nothing is stored without a local path. Otherwise the video is inserted into the
        // database for the current user and also written to the publish cache under the same group
        // id.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        DBCircleBean dbCircleBean = new DBCircleBean();
        dbCircleBean.setCircleType("video");
        dbCircleBean.setGroupId(groupId);
        dbCircleBean.setVideoPath(localPath);
        dbCircleBean.setUid(AccountServiceImpl.getInstance().getUid());
        CircleHelper.insert(context, dbCircleBean);
        //缓存起来
        PublishCacheHelper.savePublishCache(context, groupId,localPath);
    }

    @Override
    public void destroy() {
        // Only the two parameter maps are cleared; mPublishSuccessTarget keeps its value.
        mInitPageParam.clear();
        mSubmitParam.clear();
    }

    public String getPid(){
        Object object = mSubmitParam.get("pids");
        // The cast assumes a String value, which holds for the value initParam stores from
        // getStringExtra.
        return null == object?"0":(String)object;
    }


    public String getFrom(){
        Object object = mSubmitParam.get("from");
        return null == object?"":(String)object;
    }

    /**
     * 添加参数
     * @param key
     * @param value
     */
    public void addParam( String key,Object value){
        // The TreeMap keeps keys sorted, and a repeated key overwrites the earlier value.
        mInitPageParam.put(key , value);
    }

    /**
     * 添加数据
     * @param key
     * @param value
     */
    public void addRequestParam(String key , Object value){
        mSubmitParam.put(key , value);
    }
}
