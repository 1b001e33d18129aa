/*
 * Loads rows for a user search screen from two sources, a keyword search and a friend list, and
 * sends SMS invitations. Both list requests page through one shared paginationBean. A refresh asks
 * for page 1; otherwise the request asks for the next page last recorded, and every success
 * overwrites that state with the server's pagination before passing it and the parsed rows to the
 * view. Search rows become SearchUserItemBean and friend rows become FriendItemBean, both typed as
 * ISearchItemData. initParams must run before httpRequestFriend, because it fills searchConfig and
 * the "from_way" parameter that the friend request uses.
 */
package com.allavio.bone.follow.invite.mvp.prsenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.follow.invite.bean.FriendItemBean;
import com.allavio.bone.follow.invite.bean.ISearchItemData;
import com.allavio.bone.follow.invite.bean.SearchConfig;
import com.allavio.bone.follow.invite.bean.SearchUserItemBean;
import com.allavio.bone.follow.invite.mvp.view.ISearchUserView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SearchUserPresenter extends BaseEpetPresenter<ISearchUserView> {
    /**
     * Keeps "keyword" and "page" between calls, and each search overwrites both.
     */
    private final TreeMap<String, Object> mSearchParam = new TreeMap<>();
    /**
     * "from_way" is set once in initParams, and "page" is set on each friend request.
     */
    private final TreeMap<String, Object> mFriendParam = new TreeMap<>();

    /**
     * Public so that callers can read the configuration that initParams filled in.
     */
    public final SearchConfig searchConfig = new SearchConfig();
    /**
     * Search and friend requests share this pagination state, so whichever succeeded last decides
     * the next page number that either one asks for.
     */
    private final PaginationBean paginationBean = new PaginationBean();

    public void initParams(Intent params) {
        searchConfig.initParams(params);
        mFriendParam.put("from_way", params.getStringExtra("from_way"));
    }

    /**
     * 首先进行搜索操作
     */
    public void httpSearchByKeyWord(String keyWord, boolean isRefresh) {
        mSearchParam.put("keyword", keyWord);
        // Example: if the last response gave 3 as the next page, a load-more sends "3", while a
        // refresh always sends "1".
        mSearchParam.put("page",isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        doGet("member/relation.html?do=searchMember", "member/relation.html?do=searchMember", mSearchParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onComplete(String key) {
                super.onComplete(key);
                // The view hears that the request ended from onComplete, separately from
                // handledResult.
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String key, ReponseResultBean bean) {
                // Pagination is copied before the rows are parsed, so the view receives the state
                // that matches these rows.
                paginationBean.copy(bean.getPagination());
                JSONObject itemJO = JSON.parseObject(bean.getData());
                List<ISearchItemData> result = new ArrayList<>();
                // Null data or a missing "list" gives an empty result, which the view still
                // receives.
                JSONArray resultArry = itemJO == null ? null : itemJO.getJSONArray("list");
                final int size = resultArry == null ? 0 : resultArry.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        result.add(new SearchUserItemBean(resultArry.getJSONObject(i)));
                    }
                }

                getView().handledResult(paginationBean, result);
                return false;
            }
        });
    }


    /**
     * 请求数据 （好友列表）
     */
    public void httpRequestFriend(boolean isRefresh) {
        // When the config hides the friend list, nothing is requested and the view gets no
        // callbacks.
        if (!searchConfig.showFriendList) {
            return;
        }
        mFriendParam.put("page", isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        doGet("member/relation.html", "member/relation.html", mFriendParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onComplete(String key) {
                super.onComplete(key);
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String key, ReponseResultBean bean) {
                paginationBean.copy(bean.getPagination());
                List<ISearchItemData> result = new ArrayList<>();
                // Friend data arrives as a top-level JSON array, not as an object with a list
                // field.
                JSONArray infoArry = JSON.parseArray(bean.getData());
                final int size = infoArry == null ? 0 : infoArry.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        result.add(new FriendItemBean(infoArry.getJSONObject(i)));
                    }
                }

                getView().handledResult(paginationBean, result);
                return false;
            }
        });
    }

    /**
     * 发送短信
     */
    public void httpSendMSMInvite(String mobile) {
        // A new map is created for each call, so "mobile" never ends up in the search or friend
        // parameters.
        final TreeMap<String, Object> mSendParam = new TreeMap<>();
        mSendParam.put("mobile", mobile);
        doGet("member/relation.html?do=InviteFriendSms", "member/relation.html?do=InviteFriendSms", mSendParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String key, ReponseResultBean bean) {
                getView().handledSendMSMComplete(true);
                return false;
            }

            @Override
            public boolean onError(String key, ReponseResultBean bean) {
                // The view learns the outcome through a single flag, and the error path still runs
                // the base error handling.
                getView().handledSendMSMComplete(false);
                return super.onError(key, bean);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
