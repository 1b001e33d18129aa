/*
 * Posts a daily like for a user, optionally for one of their pets. On success it hands the parsed
 * response to an OnLikePostListener, then shows a toast with the added and total like counts read
 * from that response. isSelf is a flag stored for callers and not read by the request.
 */
package com.allavio.bone.home.support;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetToast;

import java.util.TreeMap;

public class HomeLikeActionSupport {

    private OnLikePostListener onLikePostListener;
    private boolean isSelf;

    public HomeLikeActionSupport(OnLikePostListener onLikePostListener) {
        this.onLikePostListener = onLikePostListener;
    }

    public void setOnLikePostListener(OnLikePostListener onLikePostListener) {
        this.onLikePostListener = onLikePostListener;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void httpPostLikeTa(final String uid, final String pid) {
        TreeMap<String, Object> map = new TreeMap<>();
        // An empty or null pid is sent as "0", but the listener still receives the pid as passed
        // in.
        map.put("pid", TextUtils.isEmpty(pid) ? "0" : pid);
        map.put("relation_uid", uid);

        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean resultBean) {

                        // With no listener set, the response is not parsed and no toast is shown.
                        if(null != onLikePostListener){

                            JSONObject jsonObject = JSON.parseObject(resultBean.getData());
                            onLikePostListener.likeTaSucceed(uid, pid, jsonObject);

                            String addLikesNumValue=jsonObject.getString("add_likes_num");
                            String likesnum = jsonObject.getString("likes_num");
                            EpetToast.getInstance().showLikeMessage(AppManager.newInstance().currentActivity(),addLikesNumValue,likesnum);
                        }

                        return false;
                    }
                })
                .setRequestTag("member/relation.html?do=dayLike")
                .setParameters(map)
                .setUrl("member/relation.html?do=dayLike")
                .builder()
                .httpPost();

    }

    public interface OnLikePostListener {

        /**
         * tid receives the liked user's uid that was sent as relation_uid.
         */
        void likeTaSucceed(String tid, String pid, JSONObject result);

    }
}
