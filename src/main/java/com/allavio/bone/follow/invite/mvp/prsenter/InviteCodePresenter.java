/*
 * Drives the screen for entering a referrer's invite code. It loads the page title, subtitle and
 * reward list, looks up the member behind a typed code, and submits the code. Each request goes
 * through doGet or doPost with the view's lifecycle, and the results come back through
 * InviteCodeView callbacks. Lookup and submit both write "invite_code" into the one shared mParam
 * map, so each call sends the code it was last given. Lookup and submit show a loading indicator
 * from onStart to onComplete, but the initial load does not.
 */
package com.allavio.bone.follow.invite.mvp.prsenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.follow.invite.bean.InviteCodeRewardBean;
import com.allavio.bone.follow.invite.mvp.view.InviteCodeView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/*
 * 填写推荐者
 */
public class InviteCodePresenter extends BaseEpetPresenter<InviteCodeView> {
    /**
     * Only submission checks this length. A 7-character code gets the format toast, while an
     * 8-character code is posted.
     */
    public final int CODE_MIN_LENGTH = 8;
    /**
     * Holds the parameters for lookup and submit. Only "invite_code" is ever put here, so each put
     * replaces the previous code.
     */
    private final TreeMap<String, Object> mParam = new TreeMap<>();
    /**
     * httpInitData appends parsed rewards here, and this same list instance is what it passes to
     * the view.
     */
    private final List<InviteCodeRewardBean> rewardBeans = new ArrayList<>();

    /**
     * 初始化数据
     */
    public void httpInitData() {
        doGet("member/invite.html?do=index", "member/invite.html?do=index", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String key, ReponseResultBean bean) {
                JSONObject itemJO = JSON.parseObject(bean.getData());
                JSONArray rewardArry = itemJO.getJSONArray("reward_list");
                // A missing "reward_list" gives a size of 0. The view still receives the title and
                // subtitle, with the list left unchanged.
                int size = rewardArry == null ? 0 : rewardArry.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        InviteCodeRewardBean rewardBean = new InviteCodeRewardBean();
                        rewardBean.parse(rewardArry.getJSONObject(i));
                        rewardBeans.add(rewardBean);
                    }
                }

                // "sub_title" is delivered as the view's content argument.
                getView().handledInitData(itemJO.getString("title"), itemJO.getString("sub_title"), rewardBeans);
                return false;
            }
        });
    }

    /**
     * 查询推荐者的信息
     */
    public void httpRequestUserMessage(String inviteCode) {
        // Unlike submit, lookup applies no length check, so whatever code is passed is sent.
        mParam.put("invite_code", inviteCode);
        doGet("member/invite.html?do=memberInfo", "member/invite.html?do=memberInfo", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String key) {
                super.onStart(key);
                getView().showLoading();
            }

            @Override
            public void onComplete(String key) {
                super.onComplete(key);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String key, ReponseResultBean bean) {
                String json = bean.getData();
                // Empty data or "{}" means no member matched, and any previously shown member is
                // hidden.
                if (!TextUtils.isEmpty(json) && !"{}".equals(json)) {
                    JSONObject itemJO = JSON.parseObject(json);
                    String avatar = itemJO.getString("avatar");
                    String nickname = itemJO.getString("nickname");
                    getView().handledUserMessage(avatar, nickname);
                } else {
                    getView().hideUserMessage();
                }
                return false;
            }

            @Override
            public boolean onError(String key, ReponseResultBean bean) {
                // A failed lookup also hides the member info. Error handling then continues in the
                // base callback.
                getView().hideUserMessage();
                return super.onError(key, bean);
            }
        });
    }

    /**
     * 提交邀请码
     */
    public void httpSubmitInviteCode(String inviteCode) {
        // An empty or short code never reaches the network; it only shows the format toast.
        if (!TextUtils.isEmpty(inviteCode) && inviteCode.length() >= CODE_MIN_LENGTH) {
            mParam.put("invite_code", inviteCode);
            doPost("member/invite.html?do=Invite", "member/invite.html?do=Invite", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
                @Override
                public void onStart(String key) {
                    super.onStart(key);
                    getView().showLoading();
                }

                @Override
                public void onComplete(String key) {
                    super.onComplete(key);
                    getView().dismissLoading();
                }

                @Override
                public boolean onSuccess(String key, ReponseResultBean bean) {
                    // A successful submit closes the screen without reading anything from the
                    // response.
                    getView().finishView();
                    return false;
                }
            });
        } else {
            getView().showToast("邀请码格式不正确噢~");
        }
    }

    @Override
    public void destroy() {
    }
}
