/*
 * A presenter that makes two requests for an invite-by-phone screen and reports the results to an
 * InvitationFriendByPhoneFindView. findFriendByPhone sends a GET with the mobile number and hands
 * the view a parsed user bean, or null. invitationFriend POSTs a camp id and a receiver uid, shows
 * loading around the call and reports success. Both requests are bound to the view's RxLifecycle.
 */
package com.allavio.bone.other.mvp.prsenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.other.bean.invitation.InvitationFriendByPhoneItemBean;
import com.allavio.bone.other.mvp.view.InvitationFriendByPhoneFindView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

public class InvitationFriendByPhoneFindPresenter extends BaseEpetPresenter<InvitationFriendByPhoneFindView> {
    /**
     * Request key under which the phone number is sent.
     */
    private static final String PARAM_KEY = "mobile";

    /**
     * Reused by every lookup; each call overwrites the single "mobile" entry instead of building a
     * new map.
     */
    private TreeMap<String, Object> mParam = new TreeMap<>();

    @Override
    public void destroy() {

    }

    /**
     * 通过手机号码查询好友信息
     *
     * @param phone 手机号码
     */
    public void findFriendByPhone(String phone) {
        mParam.put(PARAM_KEY, phone);
        doGet("member/relation.html?do=InviteFriend",
                "member/relation.html?do=InviteFriend", mParam, getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String flag, ReponseResultBean responseResultBean) {
                        String data = responseResultBean.getData();
                        // Non-empty data is parsed as a JSON object into the bean and passed to
                        // the view.
                        if (!TextUtils.isEmpty(data)) {
                            final InvitationFriendByPhoneItemBean bean = new InvitationFriendByPhoneItemBean(JSON.parseObject(data));
                            getView().inquireUserForPoneCallback(bean);
                            return false;
                        }
                        // Empty data reports null, the same result the error path gives.
                        getView().inquireUserForPoneCallback(null);
                        return false;
                    }

                    @Override
                    public boolean onError(String requestTag, ReponseResultBean responseResultBean) {
                        // A failed lookup also reports null, so the view gets one callback either
                        // way, and then the default error handling runs.
                        getView().inquireUserForPoneCallback(null);
                        return super.onError(requestTag, responseResultBean);
                    }
                });
    }

    public void invitationFriend(String campId, String receiveUid) {
        // If either id is empty, the method returns silently: no request is sent and no view
        // callback happens.
        if (TextUtils.isEmpty(campId) || TextUtils.isEmpty(receiveUid)) {
            return;
        }
        final TreeMap<String, Object> param = new TreeMap<>();
        param.put("camp_id", campId);
        param.put("receive_uid", receiveUid);
        doPost("camp/main.html?do=invite", "camp/main.html?do=invite", param,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String flag) {
                        super.onStart(flag);
                        // Loading is shown when the request starts and hidden in onComplete.
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String flag, ReponseResultBean responseResultBean) {
                        // Only ever reports true; this callback defines no failure path.
                        getView().inviteFriendBack(true);
                        return false;
                    }

                    @Override
                    public void onComplete(String flag) {
                        super.onComplete(flag);
                        getView().dismissLoading();
                    }
                });
    }
}
