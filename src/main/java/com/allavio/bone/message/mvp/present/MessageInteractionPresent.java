/*
 * Loads paged interaction messages into the view and deletes single messages from them. The
 * `param` map is built up by the `addParam` overloads and is never cleared, so its keys ride along
 * on every page request and on deletes. `onRefresh` and `loadMoreData` both go through
 * `httpMessageInteractionData`, which picks the page from the shared `paginationBean` and hands
 * the parsed title and items to the view. `delMessage` takes `chat_id` from that same map, so the
 * caller has to add it before deleting.
 */
package com.allavio.bone.message.mvp.present;

import android.annotation.SuppressLint;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.message.bean.intercation.IntercationBean;
import com.allavio.bone.message.mvp.contract.IMessageInteractionContract;
import com.allavio.bone.message.mvp.model.MessageInteractionModel;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 消息中心-消息交互
 */
public class MessageInteractionPresent extends BaseEpetPresenter<IMessageInteractionContract.MessageView>
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreEvent.OnPreLoadMoreListener {

    private final MessageInteractionModel model = new MessageInteractionModel();
    /**
     * 数据请求参数对象
     */
    private final TreeMap<String, Object> param = new TreeMap<>();
    /**
     * 分页加载对象
     */
    private final PaginationBean paginationBean = new PaginationBean();

    /**
     * Copies every entry into `param`, overwriting keys already present. A null or empty map
     * changes nothing.
     */
    public void addParam(HashMap<String, Object> customParam){
        if(null == customParam || customParam.isEmpty()) return;
        Set<String> keys = customParam.keySet();
        for(String key : keys){
            param.put(key, customParam.get(key));
        }
    }

    public void addParam(String key, String value){
        param.put(key, value);
    }

    /**
     * A pull-to-refresh always reloads from page 1.
     */
    @Override
    public void onRefresh() {
        httpMessageInteractionData(true);
    }

    /**
     * Loading more asks for the page after the last one the server reported.
     */
    @Override
    public void loadMoreData() {
        httpMessageInteractionData(false);
    }

    /**
     * 请求互动消息数据
     * @param isRefresh 是否刷新（从第一页开始）
     */
    @SuppressLint("CheckResult")
    public void httpMessageInteractionData(boolean isRefresh){
        // These overwrite any `page` or `pageSize` given through `addParam`. The page is stored as
        // a string and the size as an integer.
        param.put("pageSize", 10);
        param.put("page", String.valueOf(getPage(isRefresh)));

        model.getInteractionMessageList(
                "member/notify/main.html?do=InteractionList",
                "member/notify/main.html?do=InteractionList",
                param,
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        // The pagination is copied even when no items come back, so the next
                        // `getPage(false)` builds on this response.
                        paginationBean.copy(data.getPagination());
                        JSONObject jsonObject = JSON.parseObject(data.getData());
                        String title = jsonObject.getString("title");
                        // The items are read as a string and parsed again. A missing or empty
                        // array leaves the list empty, and the view is still called.
                        JSONArray jsonArray = JSON.parseArray(jsonObject.getString("items"));
                        List<IntercationBean> list = new ArrayList<>();
                        if(null != jsonArray && !jsonArray.isEmpty()){
                            int length = jsonArray.size();
                            for(int i = 0; i < length; i++){
                                IntercationBean bean = new IntercationBean();
                                bean.parse(jsonArray.getJSONObject(i));
                                list.add(bean);
                            }
                        }
                        // The view gets the same `paginationBean` instance that this presenter
                        // keeps updating, not a snapshot.
                        getView().getInteractionMessageList(title, paginationBean, list);
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        // Runs after the base handling, so the view is told the request has ended
                        // whether or not `onSuccess` ran.
                        getView().getInteractionMessageListComplete();
                    }
                }
        );
    }

    /**
     * 删除对应的消息数据
     * @param notifyId 消息id
     */
    @SuppressLint("CheckResult")
    public void delMessage(String notifyId){
        model.delInteractionMessage(
                "member/notify/main.html?do=delPrivate", "member/notify/main.html?do=delPrivate", new TreeMap<String, Object>() {{
                    // A null `notifyId` becomes the string "null" here. `chat_id` is null if it
                    // was never added to `param`.
                    put("notify_id", String.valueOf(notifyId));
                    put("chat_id", param.get("chat_id") );
                    put("all", 0);
                }}, getView().getRxLifecycle(), new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        // Only success reaches the view. Errors are left to the base callback, so
                        // the view gets no false result.
                        getView().delInteractionMessageResult(notifyId, true);
                        return false;
                    }

                    @Override
                    public boolean onError(String url, ReponseResultBean data) {
                        return super.onError(url, data);
                    }
                });
    }

    @Override
    public void destroy() {

    }

    /**
     * With the last reported current page at 3, loading more requests page 4, and a refresh
     * requests page 1.
     */
    private int getPage(boolean isRefresh){
        return isRefresh ? 1 : paginationBean.getCurrent() + 1;
    }
}
