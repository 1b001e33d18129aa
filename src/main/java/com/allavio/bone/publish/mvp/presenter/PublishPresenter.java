/*
 * Drives the publish screen: initParam copies the launching intent's extras into a page-load map
 * and a submit map, initPage and matchTopic request the page setup and topic suggestions, and
 * submitData posts the submit map. The three parameter maps persist across calls, are filled by
 * the add methods and are emptied by destroy, so initParam has to run before initPage or
 * submitData. A successful publish stores an optional jump target and reports to the view, and
 * handlerPublishComplete then refreshes the profile, follows the target and closes the current
 * activity.
 */
package com.allavio.bone.publish.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.publish.mvp.bean.PublishPageBean;
import com.allavio.bone.publish.mvp.contract.IPublishContract;
import com.allavio.bone.publish.mvp.model.PublishModel;
import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpPresenter;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

public class PublishPresenter extends MvpPresenter<IPublishContract.View> {
    /**
     * Set only when a publish response carries a non-empty target; followed in
     * handlerPublishComplete.
     */
    private EpetTargetBean mPublishSuccessTarget = null;
    private final PublishModel mPublishModel = new PublishModel();
    /**
     * Holds the extras as received from the intent, and is also the baseline that
     * resetRequestParam restores the submit map to.
     */
    private final TreeMap<String, Object> mInitPageParam = new TreeMap<>();
    /**
     * Read by getPid, getFrom and parsePublishSuccessData, and returned live by getSubmitParam.
     */
    private final TreeMap<String, Object> mSubmitParam = new TreeMap<>();
    /**
     * Filled only through addMatchParam; intent extras never reach this map.
     */
    private final TreeMap<String, Object> mMatchTopicParam = new TreeMap<>();


    @Override
    public void destroy() {
        mInitPageParam.clear();
        mSubmitParam.clear();
        mMatchTopicParam.clear();
    }

    /**
     * Each non-null extra is written to both maps. When there are no extras nothing changes, so
     * parameters added earlier survive.
     */
    public void initParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        Set<String> keys = bundle.keySet();
        if (keys == null || keys.isEmpty()) {
            return;
        }
        for (String key : keys) {
            Object value = bundle.get(key);
            if (value == null) {
                continue;
            }
            addInitPageParam(key, value);
            // This goes through addRequestParam, so an extra pet_ids="12" lands in the submit map
            // as pids="12" while the page map keeps the key pet_ids.
            addRequestParam(key, value);
        }
    }

    public void initPage() {
        mPublishModel.initPage("circleV3/article.html?do=getPostItems280",
                "circleV3/article.html?do=getPostItems280",
                mInitPageParam,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean response) {
                        final String jsonData = response.getData();
                        // Empty data, "[]" and "{}" all count as no page, so the view gets null
                        // here just as it does on error.
                        if (TextUtils.isEmpty(jsonData) || "[]".equals(jsonData) || "{}".equals(jsonData)) {
                            getView().handlerInitPage(null);
                        } else {
                            PublishPageBean pageBean = new PublishPageBean(JSON.parseObject(jsonData));
                            getView().handlerInitPage(pageBean);
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(String url, ReponseResultBean response) {
                        // The view is told null before the base class's onError result is
                        // returned.
                        getView().handlerInitPage(null);
                        return super.onError(url, response);
                    }
                });
    }

    /**
     * 匹配话题
     */
    public void matchTopic() {
        // Sends only what addMatchParam put into mMatchTopicParam; there is no onError override,
        // so failures never reach the view.
        mPublishModel.matchTopic("circleV3/topic.html?do=MatchTopicListByContent",
                "circleV3/topic.html?do=MatchTopicListByContent",
                mMatchTopicParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean response) {
                        final String jsonData = response.getData();
                        if (!JSONUtils.isNotEmptyObject(jsonData)) {
                            return false;
                        }
                        // Expects an object whose topic_list array holds one object per
                        // TopicTagBean; a missing or empty list sends nothing to the view.
                        JSONArray jsonArray = JSON.parseObject(jsonData).getJSONArray("topic_list");
                        if (jsonArray != null && !jsonArray.isEmpty()) {
                            ArrayList<TopicTagBean> topictagBeans = new ArrayList<>();
                            final int size = jsonArray.size();
                            for (int i = 0; i < size; i++) {
                                topictagBeans.add(new TopicTagBean(jsonArray.getJSONObject(i)));
                            }
                            getView().handlerMatchTopics(topictagBeans);
                        }
                        return false;
                    }
                });
    }

    public void submitData() {
        // Posts the live submit map, so every addRequestParam call made before this point is
        // included.
        mPublishModel.publishContent("circleV3/article.html?do=postV3",
                "circleV3/article.html?do=postV3",
                mSubmitParam,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean response) {
                        final String jsonData = response.getData();
                        parsePublishSuccessData(jsonData);
                        return false;
                    }

                    @Override
                    public boolean onError(String url, ReponseResultBean response) {
                        getView().handlerPublishComplete(false, null);
                        return false;
                    }
                });
    }


    /**
     * When the data parses to null the publish still counts as a success, with an empty aid. The
     * aid is read from the response only when the submit map holds a video_id; otherwise the view
     * gets "".
     */
    public void parsePublishSuccessData(String json) {
        Object obj = mSubmitParam.get("video_id");
        JSONObject object = JSON.parseObject(json);
        if (object == null) {
            getView().handlerPublishComplete(true, "");
            return;
        }
        String aid = obj == null ? "" : object.getString("aid");
        String target = object.getString("target");
        // A target of "{}" is skipped and mPublishSuccessTarget keeps its previous value; only a
        // non-empty target object replaces it.
        if (!TextUtils.isEmpty(target) && !"{}".equals(target)) {
            mPublishSuccessTarget = new EpetTargetBean();
            mPublishSuccessTarget.parse(object.getJSONObject("target"));
        }
        getView().handlerPublishComplete(true, aid);
    }

    /**
     * The refresh broadcast and the target jump both use the current activity, so that activity is
     * finished last.
     */
    public void handlerPublishComplete() {
        final String pid = getPid();
        // getPid falls back to "0", so when there is no pids entry the broadcast still goes out,
        // with pid "0".
        if (!TextUtils.isEmpty(pid)) {
            // 发送个人中心刷新
            PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(AppManager.newInstance().currentActivity(), AccountServiceImpl.getInstance().getUid(), pid);
        }
        if (mPublishSuccessTarget != null) {
            mPublishSuccessTarget.go(AppManager.newInstance().currentActivity());
        }

        Activity activity = AppManager.newInstance().currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Reads pids, which addRequestParam also fills from a pet_ids extra; the value is cast to
     * String.
     */
    public String getPid() {
        Object o = mSubmitParam.get("pids");
        return o == null ? "0" : (String) o;
    }

    public String getFrom() {
        Object o = mSubmitParam.get("from");
        return o == null ? "circle" : (String) o;
    }

    /**
     * True only when from is keep_account or remind; the default "circle" gives false.
     */
    public boolean isSpecialFrom() {
        String from = getFrom();
        return "keep_account".equals(from) || "remind".equals(from);
    }

    public void addInitPageParam(String key, Object value) {
        mInitPageParam.put(key, value);
    }

    /**
     * The rename from pet_ids to pids happens only on this single-entry path; the map overload
     * below copies keys as given.
     */
    public void addRequestParam(String key, Object value) {
        if ("pet_ids".equals(key)) {
            key = "pids";
        }
        mSubmitParam.put(key, value);
    }

    public void addRequestParam(TreeMap<String, Object> param) {
        if (param == null || param.isEmpty()) {
            return;
        }
        mSubmitParam.putAll(param);
    }

    /**
     * Blank keys and null values are ignored, so a null never overwrites an earlier match
     * parameter.
     */
    public void addMatchParam(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            return;
        }
        mMatchTopicParam.put(key, value);
    }


    /**
     * 重置请求参数
     **/
    public void resetRequestParam() {
        // Drops everything added since initParam and restores the intent extras as they were
        // stored for the page request.
        mSubmitParam.clear();
        mSubmitParam.putAll(mInitPageParam);
    }

    /**
     * Returns the field itself, so the caller's changes affect the next submitData call and the
     * getters.
     */
    public TreeMap<String, Object> getSubmitParam() {
        return mSubmitParam;
    }
}
