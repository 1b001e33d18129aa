/*
 * Sends two GET requests keyed by a mobile number and hands each outcome to the attached view.
 * inviteFriendByPhone parses the reply into an InvitePhoneItemBean, and inviteFriendSms only
 * reports success or failure. Both methods share one parameter map and overwrite its "mobile"
 * entry before each request. A view must be attached both when a request starts and when its
 * callback runs, because both paths call getView() directly.
 */
package com.allavio.bone.follow.invite.mvp.prsenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.follow.invite.bean.InvitePhoneItemBean;
import com.allavio.bone.follow.invite.mvp.view.InvitePhoneView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

public class InvitePhonePresenter extends BaseEpetPresenter<InvitePhoneView>{
    /**
     * The only query key either request sends. Each call replaces its value.
     */
    private static final String PARAM_KEY = "mobile";

    public InvitePhonePresenter(){

    }

    @Override
    public void destroy() {

    }

    /**
     * Shared by both requests. Only PARAM_KEY is ever put, so the map holds just the most recent
     * mobile number.
     */
    private TreeMap<String, Object> mParam = new TreeMap<>();

    public void inviteFriendByPhone(String mobile){
        mParam.put(PARAM_KEY, mobile);
        // The view's lifecycle provider ties the request to the view's lifetime.
        doGet("member/relation.html?do=InviteFriend", "member/relation.html?do=InviteFriend", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // The data string is parsed as a single JSON object. TextUtils.isEmpty treats both
                // null and "" as empty, and either case reports null to the view.
                String jsonArrayStr = bean.getData();
                if(!TextUtils.isEmpty(jsonArrayStr)){
                    InvitePhoneItemBean invitePhoneItemBean = new InvitePhoneItemBean(JSON.parseObject(jsonArrayStr));
                    getView().inquireUserForPoneCallback(invitePhoneItemBean);
                }else {
                    getView().inquireUserForPoneCallback(null);
                }

                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean bean) {
                // Failure also reports null, the same value as an empty reply, so the view
                // receives null in both cases.
                getView().inquireUserForPoneCallback(null);
                // The base error handling still runs after the view has been told.
                return super.onError(url, bean);
            }
        });
    }

    public void inviteFriendSms(String mobile){
        mParam.put(PARAM_KEY, mobile);
        doGet("member/relation.html?do=InviteFriendSms", "member/relation.html?do=InviteFriendSms", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // Any successful reply counts as sent. The response body is not inspected.
                getView().inviteFriendSmsCallBack(true);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean bean) {
                getView().inviteFriendSmsCallBack(false);
                return super.onError(url, bean);
            }
        });
    }
}
