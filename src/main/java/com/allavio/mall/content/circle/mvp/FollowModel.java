/*
 * Sends follow-related requests. The three list queries forward the caller's parameter map
 * straight to doGet. The follow action builds its own single-key map in a reused field and posts
 * it only after checking the target id and the login state.
 */
package com.allavio.mall.content.circle.mvp;

import android.text.TextUtils;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class FollowModel extends BaseModel {
    /**
     * Reused by httpPostFollows and cleared before each follow request.
     */
    private final TreeMap<String, Object> mRequestMenuParam = new TreeMap<>();

    /**
     * The three list methods differ only in endpoint and take every parameter from the caller's
     * map.
     */
    public void httpRequestFans(TreeMap<String, Object> params,
                                LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        doGet("circleV3/user.html?do=getFansList", "circleV3/user.html?do=getFansList", params,
                lifeProvider, callBack);
    }

    public void httpRequestFollows(TreeMap<String, Object> params,
                                   LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        doGet("circleV3/user.html?do=getFollowList", "circleV3/user.html?do=getFollowList", params,
                lifeProvider, callBack);
    }

    public void httpRequestEach(TreeMap<String, Object> params,
                                LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        doGet("circleV3/user.html?do=getFriendList", "circleV3/user.html?do=getFriendList", params,
                lifeProvider, callBack);
    }

    /**
     * 发起关注会员请求，未登录时跳转登录页
     *
     * @param uid 关注对象的会员id
     */
    public void httpPostFollows(String uid, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        // An empty uid returns after logging and never calls callBack, so the caller gets no
        // response at all.
        if (TextUtils.isEmpty(uid)) {
            MLog.d("关注用户：关注对象UID不能为空！");
            return;
        }
        // A logged-out user is sent to the login screen from the current activity, and again
        // callBack is never invoked.
        if (!AccountServiceImpl.getInstance().isLogin()) {
            MLog.d("关注用户：当前账户未登录！");
            EpetRouter.goLogin(AppManager.newInstance().currentActivity());
            return;
        }
        mRequestMenuParam.clear();
        mRequestMenuParam.put("follow_uid", uid);
        doPost("member/relation.html?do=follow", "member/relation.html?do=follow",
                mRequestMenuParam, lifeProvider, callBack);
    }
}
