/*
 * Loads paged relation lists (follows, friends and fans) for a service and toggles following for
 * one user, reporting each result to an IFollowFollowView. Each request method clears and refills
 * the one shared parameter map and issues a GET tied to the view's lifecycle. In the success
 * callback it copies the server's pagination into the shared paginationBean before handing the
 * parsed list to the view. Because all three list loaders share that pagination state, a next-page
 * request counts from whichever list last responded.
 */
package com.allavio.bone.follow.ui.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.follow.ui.bean.FollowItemBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.List;
import java.util.TreeMap;

public class FollowFollowPresenter extends BaseEpetPresenter<IFollowFollowView> {
    /**
     * Parses response arrays into FollowItemBean lists, and is handed to the view when a page
     * comes back empty.
     */
    private final FollowFollowModel model = new FollowFollowModel();
    /**
     * Reused by every request; each method clears it first, so keys from a previous call, such as
     * page before a follow action, do not carry into the next query.
     */
    private final TreeMap<String, Object> mFollowAuthParam = new TreeMap<>();
    /**
     * Holds the last pagination copied in onSuccess of any of the three list requests; getPostPage
     * reads its current page to compute the next one.
     */
    private final PaginationBean paginationBean = new PaginationBean().simulation();

    /**
     * 获取当前请求的服务器页码
     * @return 第一页返回1，否则返回下一页页码
     */
    protected int getPostPage(boolean firstPage) {
        // Example: after a response whose current page is 3, a load-more call sends page 4, while
        // a refresh sends 1 whatever the stored state.
        return firstPage ? 1 : paginationBean.getCurrent() + 1;
    }

    public void httpRequestFollowData(String serviceId, boolean firstPage){
        mFollowAuthParam.clear();
        mFollowAuthParam.put("service_id", serviceId);
        mFollowAuthParam.put("page", getPostPage(firstPage));
        // The request is skipped entirely when no view or lifecycle is attached.
        if(getView() != null && getView().getRxLifecycle() != null) {
            doGet("member/relation.html?do=getFollowList", "member/relation.html?do=getFollowList", mFollowAuthParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
                @Override
                public void onStart(String url) {
                    super.onStart(url);
                    // The blocking loader appears only for a first-page load, not when appending a
                    // later page.
                    if(firstPage){
                        getView().showLoading();
                    }
                }

                @Override
                public void onComplete(String result) {
                    super.onComplete(result);
                    // Hides the loader and ends the view's refresh or load-more indicator.
                    getView().dismissLoading();
                    getView().handledLoadDataComplete();
                }

                @Override
                public boolean onSuccess(String url, ReponseResultBean bean) {
                    // Pagination is copied before the view is called, so the view sees the page
                    // just returned and the next getPostPage counts from it.
                    paginationBean.copy(bean.getPagination());
                    List<FollowItemBean> list = model.parseData(JSON.parseArray(bean.getData()));
                    // An empty page, including an empty later page, goes to handledEmptyStatus
                    // instead of the data callback; the view decides from paginationBean what to
                    // show.
                    if(list.isEmpty()){
                        getView().handledEmptyStatus(model, paginationBean);
                    }else{
                        getView().handledDataResult(list, paginationBean);
                    }
                    return false;
                }
            });
        }
    }

    public void httpRequestFriendData(String serviceId, boolean firstPage){
        mFollowAuthParam.clear();
        mFollowAuthParam.put("service_id", serviceId);
        mFollowAuthParam.put("page", getPostPage(firstPage));
        if(getView() != null && getView().getRxLifecycle() != null) {
            // Same flow as the follow list; only the path differs, carrying no do query.
            doGet("member/relation.html", "member/relation.html", mFollowAuthParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
                @Override
                public void onStart(String url) {
                    super.onStart(url);
                    if(firstPage){
                        getView().showLoading();
                    }
                }

                @Override
                public void onComplete(String result) {
                    super.onComplete(result);
                    getView().dismissLoading();
                    getView().handledLoadDataComplete();
                }

                @Override
                public boolean onSuccess(String url, ReponseResultBean bean) {
                    paginationBean.copy(bean.getPagination());
                    List<FollowItemBean> list = model.parseData(JSON.parseArray(bean.getData()));
                    if(list.isEmpty()){
                        getView().handledEmptyStatus(model, paginationBean);
                    }else{
                        getView().handledDataResult(list, paginationBean);
                    }
                    return false;
                }
            });
        }
    }

    public void httpRequestFanData(String serviceId, boolean firstPage){
        mFollowAuthParam.clear();
        mFollowAuthParam.put("service_id", serviceId);
        mFollowAuthParam.put("page", getPostPage(firstPage));
        // Same flow as the other list loaders, against the fans path.
        doGet("member/relation.html?do=getFansList", "member/relation.html?do=getFansList", mFollowAuthParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                if(firstPage){
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                getView().dismissLoading();
                getView().handledLoadDataComplete();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                paginationBean.copy(bean.getPagination());
                List<FollowItemBean> list = model.parseData(JSON.parseArray(bean.getData()));
                if(list.isEmpty()){
                    getView().handledEmptyStatus(model, paginationBean);
                }else{
                    getView().handledDataResult(list, paginationBean);
                }
                return false;
            }
        });
    }

    public void followUser(final int position, FollowItemBean followItemBean){
        mFollowAuthParam.clear();
        // Only the target uid is sent; the map was just cleared, so no service_id or page is
        // attached.
        mFollowAuthParam.put("follow_uid", followItemBean.getUid());
        doGet("member/relation.html?do=follow", "member/relation.html?do=follow", mFollowAuthParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                // The loader shows for every follow toggle, since there is no first-page
                // distinction here.
                getView().showLoading();
            }

            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                final JSONObject jsonObject = JSON.parseObject(bean.getData());
                // The server's followed field goes back with the clicked position so the view can
                // update that row; the pagination state is left untouched.
                getView().handledFollowResult(position, jsonObject.getString("followed"));
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
