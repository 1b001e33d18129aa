/*
 * Loads fans, followed users or mutual follows page by page for one user and keeps the gathered
 * rows in a single list that the adapter also reads. parseParam must run before any request
 * because it fills in the uid and type. Each request writes its page number into a shared
 * parameter map. Successful responses pass through httpRequestSucceed, which updates pagination,
 * merges rows and picks the empty or list callback. Follow-button taps come back through
 * clickFollowButton and update one row in place.
 */
package com.allavio.bone.friend.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.friend.adapter.FriendListAdapter;
import com.allavio.bone.friend.bean.FriendBean;
import com.allavio.bone.friend.bean.FriendFragmentParam;
import com.allavio.bone.friend.mvp.contract.IFriendListContract;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.content.circle.bean.response.FollowedResponse;
import com.allavio.mall.content.circle.mvp.FollowModel;
import com.allavio.mall.content.circle.mvp.UserCacheHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FriendListPresenter extends BaseEpetPresenter<IFriendListContract.IView>
        implements FriendListAdapter.OnFollowClickListener {

    /**
     * 查看自己的粉丝列表
     */
    private boolean isOnSelfFans = false;
    private final FriendFragmentParam fragmentParam = new FriendFragmentParam();
    private final List<FriendBean> mListBeans = new ArrayList<>();
    /**
     * Sent with every list request; it holds the uid from parseParam and a page value that each
     * request overwrites.
     */
    private final TreeMap<String, Object> mRequestParam = new TreeMap<>();
    /**
     * 关注接口
     */
    private final FollowModel   mFollowModel;
    /**
     * Holds the pagination of the last successful response; only a success updates it, so a failed
     * load-more asks for the same page again.
     */
    private final PaginationBean paginationBean;

    public FriendListPresenter() {
        mRequestParam.put("page", "1");
        mFollowModel = new FollowModel();
        paginationBean = new PaginationBean().simulation();
    }


    /**
     * A null or empty string leaves the param and the request map as they were.
     */
    public void parseParam(String json){
        if(TextUtils.isEmpty(json)){
            return;
        }
        JSONObject  jsonObject = JSON.parseObject(json);
        fragmentParam.parse(jsonObject);
        if(!fragmentParam.isEmpty()){
            mRequestParam.put("uid", fragmentParam.getUid());
        }
        // isOnSelfFans is true only for a fans list whose uid matches the logged-in account, and
        // it is passed to each FriendBean parse.
        if((fragmentParam.getType() == IFriendListContract.TYPE_FANS)
        && fragmentParam.getUid().equals(AccountServiceImpl.getInstance().getUid())){
            isOnSelfFans = true;
        }else{
            isOnSelfFans = false;
        }
    }

    public void httpRequestData(boolean isRefresh) {
        // Types other than the three contract values send no request, so no completion callback
        // follows.
        switch (fragmentParam.getType()){
            case IFriendListContract.TYPE_FANS:{
                httpRequestFans(isRefresh);
            } break;
            case IFriendListContract.TYPE_FOLLOW:{
                httpRequestFollows(isRefresh);
            }break;
            case IFriendListContract.TYPE_EACH:{
                httpRequestEach(isRefresh);
            } break;
        }
    }

    private void httpRequestSucceed(ReponseResultBean resultBean){
        paginationBean.copy(resultBean.getPagination());
        // A first page replaces the list and later pages append to it, so page 3 adds its rows
        // after those of pages 1 and 2.
        if(paginationBean.isFirstPage()){
            mListBeans.clear();
        }
        JSONArray jsonArray = JSON.parseArray(resultBean.getData());
        int len = jsonArray == null ? 0 : jsonArray.size();
        if(len > 0){
            for(int index = 0; index < len; index++){
                mListBeans.add(new FriendBean().parse(jsonArray.getJSONObject(index), isOnSelfFans));
            }
        }
        // Emptiness is judged on the whole gathered list, so an empty later page that follows
        // earlier rows still takes the list branch.
        if(mListBeans.isEmpty()){
            getView().handledEmptyStatus(resultBean.getMessage(), paginationBean);
        }else{
            getView().handledFriendList(mListBeans, paginationBean);
        }
    }

    public void httpRequestFans(boolean isRefresh) {
        int page = getPage(isRefresh);
        mRequestParam.put("page", String.valueOf(page));
        mFollowModel.httpRequestFans(mRequestParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                httpRequestSucceed(reponseResultBean);
                return false;
            }

            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                if(isViewAttached()){
                    getView().httpRequestComplete();
                }
            }
        });
    }

    public void httpRequestFollows(boolean isRefresh) {
        int page = getPage(isRefresh);
        mRequestParam.put("page", String.valueOf(page));
        mFollowModel.httpRequestFollows(mRequestParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                httpRequestSucceed(reponseResultBean);
                return false;
            }

            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                if(isViewAttached()){
                    getView().httpRequestComplete();
                }
            }
        });
    }

    public void httpRequestEach(boolean isRefresh) {
        int page = getPage(isRefresh);
        mRequestParam.put("page", String.valueOf(page));
        mFollowModel.httpRequestEach(mRequestParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                httpRequestSucceed(reponseResultBean);
                return false;
            }

            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                if(isViewAttached()){
                    getView().httpRequestComplete();
                }
            }
        });
    }

    public void httpPostFollows(String uuid, int followed, int position) {
        mFollowModel.httpPostFollows(uuid, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                FollowedResponse followedResponse = new FollowedResponse(JSON.parseObject(reponseResultBean.getData()));
                // The list may have been refreshed and shortened while the post was in flight; an
                // out-of-range position skips the row update but still reports the status and
                // caches it.
                if(position < mListBeans.size()){
                    mListBeans.get(position).cover(followedResponse);
                    getView().notifyDataSetChanged(mListBeans, position);
                }
                getView().handledFollowStatus(followedResponse, position);
                UserCacheHelper.saveFollowed2Cache(null, followedResponse.getFollow_uid(), followedResponse.getFollowed());
                return false;
            }
        });
    }

    @Override
    public void clickFollowButton(int position, FriendBean bean) {
        // A null bean sends no request.
        if(null != bean){
            httpPostFollows(bean.getUid(), bean.getFollowed(), position);
        }
    }

    public FriendFragmentParam getParam() {
        return fragmentParam;
    }

    @Override
    public void destroy() {

    }

    /**
     * Returns the live list, not a copy; the adapter holds this same instance.
     */
    public List<FriendBean> getListBeans() {
        return mListBeans;
    }

    private int getPage(boolean isRefresh) {
        if(isRefresh){
            return 1;
        }else{
            // For example, after a response whose current page is 2, a load-more asks for page 3.
            return paginationBean.getCurrent() + 1;
        }
    }

}
