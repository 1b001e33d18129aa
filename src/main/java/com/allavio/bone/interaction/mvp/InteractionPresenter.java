/*
 * Loads paged interaction notifications and deletes them, keeping one request-parameter map,
 * pagination state and item list across calls. setIntent must run before the first request, so
 * that the intent extras go into every list request and target_action is known for deletes.
 * httpRequestData fetches one page: on success it replaces the list for the first page or appends
 * later pages, then hands the whole list to the view. Deleting a single item removes it locally
 * first and then posts the delete. Deleting all posts first and then reloads page 1.
 */
package com.allavio.bone.interaction.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.interaction.bean.InteractionBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 包名：com.allavio.bone.interaction.mvp
 * 描述：获取圈信消息通知列表
 **/
public class InteractionPresenter extends BaseEpetPresenter<IInteractionView> {
    /**
     * 请求参数列表
     */
    private final TreeMap<String, Object> mRequestParam;
    /**
     * 分页BEAN
     */
    private final PaginationBean mPaginationBean;
    /**
     * 圈信消息列表
     */
    private final List<InteractionBean> mInteractionBeans;

    private String mTargetAction;

    public InteractionPresenter() {
        super();
        mRequestParam = new TreeMap<>();
        mPaginationBean = new PaginationBean().simulation();
        mInteractionBeans = new ArrayList<>();
    }

    public void setIntent(final Intent intent) {
        if(null != intent){
            final Bundle intentExtras = intent.getExtras();
            if(intentExtras != null && !intentExtras.isEmpty()){
                for (final String key : intentExtras.keySet()){
                    // Every extra is read as a String; Bundle.getString returns null for an extra
                    // of another type, so that key is stored with a null value.
                    this.mRequestParam.put(key, intentExtras.getString(key));
                    if("target_action".equals(key)){
                        // Kept apart from the request map because the delete calls build their own
                        // parameters and need this value.
                        this.mTargetAction = intentExtras.getString(key);
                    }
                }
            }
        }
    }

    public String getTargetAction(){
        return this.mTargetAction;
    }

    public int size(){
        return this.mInteractionBeans.size();
    }

    /**
     * 进行网络的数据请求
     * @param refresh 是否是刷新操作，true：表示刷新列表
     */
    public void httpRequestData(boolean refresh){
        // A refresh always asks for page 1; otherwise it asks for the next page after the last one
        // copied, so a current page of 3 requests page 4.
        int page = 1;
        if(!refresh){
            page = mPaginationBean.getCurrent() + 1;
        }
        mRequestParam.put("page", String.valueOf(page));
        // Page size is fixed here on every call, after the intent extras, so it overrides any
        // page_size extra.
        mRequestParam.put("page_size", "12");
        doGet("member/notify/main.html?do=interactionList",
                "member/notify/main.html?do=interactionList",
                mRequestParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack()
                {
                    @Override
                    public void onComplete(final String jsonString)
                    {
                        super.onComplete(jsonString);
                        // Lets the view reset its loading widgets once the request finishes,
                        // separately from the data callback.
                        getView().onHttpRequestComplete();
                    }

                    @Override
                    public boolean onSuccess(final String jsonString, final ReponseResultBean result) {
                        // Pagination is copied before isFirstPage is checked, so the check
                        // reflects the page that was just returned.
                        mPaginationBean.copy(result.getPagination());
                        final JSONObject resultJson = JSON.parseObject(result.getData());
                        getView().handledPageTitle(resultJson.getString("title"));
                        // Clearing only for the first page makes a refresh replace the list, while
                        // later pages are appended.
                        if(mPaginationBean.isFirstPage()){
                            mInteractionBeans.clear();
                        }
                        final List<InteractionBean> itemBeans = JSONArray.parseArray(resultJson.getString("items"), InteractionBean.class);
                        // A missing or null items value makes parseArray return null; that adds
                        // nothing instead of failing addAll.
                        mInteractionBeans.addAll(null == itemBeans ? new ArrayList<>() : itemBeans);
                        getView().handledListData(mPaginationBean, mInteractionBeans);
                        return false;
                    }
                });
    }

    /**
     * 删除所有的圈信消息
     */
    public void httpDeleteAllInteraction(){
        // The all flag makes the private overload send all=1 and leave out notify_id, so the empty
        // id is never sent.
        this.httpDeleteInteraction(true, mTargetAction, "");
    }

    /**
     * 根据ID删除某个圈信消息
     * @param notifyId 消息ID
     */
    public void httpDeleteInteraction(String notifyId){
        // Linear search for the first item whose id equals notifyId; position stays -1 when the
        // list is empty or nothing matches.
        int size = this.size();
        int position = -1;
        if(size > 0){
            for (int index = 0; index < size; index++) {
                if(mInteractionBeans.get(index).getId().equals(notifyId)){
                    position = index;
                    break;
                }
            }
        }
        // An unknown id does nothing at all, so no request is sent. A match is removed and the
        // view refreshed before the server replies.
        if(position >= 0){
            mInteractionBeans.remove(position);
            getView().notifyDataSetChanged(mInteractionBeans);
            this.httpDeleteInteraction(false, mTargetAction, notifyId);
        }
    }

    /**
     * 进行删除的网络请求操作
     * @param all 是否是全部按钮，true：表示点击了全部按钮操作，不用传递 notify_id，否则就：删除当前选中的
     * @param targetAction 消息类型
     * @param notifyId 删除的ID
     * */
    private void httpDeleteInteraction(boolean all, String targetAction, String notifyId){
        // A fresh map is used, so the paging parameters and intent extras in mRequestParam are not
        // sent with the delete.
        final TreeMap<String, Object> postParams = new TreeMap<>();
        postParams.put("target_action", targetAction);
        if(all){
            postParams.put("all", "1");
        }else{
            postParams.put("all", "0");
            postParams.put("notify_id", notifyId);
        }
        doPost("member/notify/main.html?do=del",
                "member/notify/main.html?do=del",
                postParams,
                getView().getRxLifecycle(),
                new HttpRequestCallBack()
                {
                    @Override
                    public boolean onSuccess(final String jsonString, final ReponseResultBean result) {
                        // After deleting everything, the list is reloaded from page 1; the
                        // first-page branch then clears the local list. A single delete needs no
                        // reload because the item was already removed locally.
                        if(all){
                            httpRequestData(true);
                        }
                        return false;
                    }
                }
        );
    }

    @Override
    public void destroy() {

    }
}
