/*
 * Drives the message-centre main list and its per-chat actions. `httpMessageMainData` fetches
 * every conversation in one large page, but only for a logged-in account. It builds items through
 * the parse helper, gives list items of types 1 and 2 alternating paddings, and sums their unread
 * counts before handing the badge count, the list and the total to the view. `delMessage` removes
 * all messages of a chat, and `setTop` reports success or failure of the pin request. The model is
 * the only state shared across calls, and no pagination is kept.
 */
package com.allavio.bone.message.mvp.present;

import android.annotation.SuppressLint;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.helper.MessageItemBeanParseHelper;
import com.allavio.bone.message.mvp.contract.IMessageMainContract;
import com.allavio.bone.message.mvp.model.MessageMainModel;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 信息中心
 */
public class MessageMainPresent extends BaseEpetPresenter<IMessageMainContract.MessageView>
    implements SwipeRefreshLayout.OnRefreshListener{

    private MessageMainModel model = new MessageMainModel();

    @Override
    public void destroy() {

    }

    @Override
    public void onRefresh() {
        // A manual refresh passes false as the cache flag to the model.
        httpMessageMainData(false);
    }

    /**
     * 请求主信息数据
     * @param isCacheData 传给模型的缓存标记
     */
    public void httpMessageMainData(boolean isCacheData){
        // When logged out nothing is requested, so neither the result nor the completion callback
        // reaches the view.
        if(!AccountServiceImpl.getInstance().isLogin()){
            return;
        }
        TreeMap<String, Object> param = new TreeMap<>();
        // The whole list is requested as page 1 with up to 1000 entries; no further pages are ever
        // fetched.
        param.put("page", 1);
        param.put("page_size", 1000);
        model.getMessageList(
                "member/notify/main.html?do=indexV2",
                "member/notify/main.html?do=indexV2",
                param,
                getView().getRxLifecycle(),
                isCacheData,
                new HttpRequestCallBack(){
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        JSONObject jsonObject = JSON.parseObject(data.getData());
                        // `getIntValue` yields 0 when `notice_count` is absent, so the badge is
                        // reset rather than left unchanged.
                        getView().handledBadgeNumber(jsonObject.getIntValue("notice_count"));
                        JSONArray arrays = jsonObject.getJSONArray("items");
                        // A missing `items` array gives a length of 0, and the view then receives
                        // an empty list with 0 unread.
                        int length = null == arrays ? 0 : arrays.size();
                        List<MessageBean> items = new ArrayList<>();
                        int unreadNum = 0;
                        int index = 0;
                        for(int i = 0; i < length; i++){
                            MessageBean itemBean = MessageItemBeanParseHelper.createMessageItemBean(arrays.getJSONObject(i));
                            // Items the helper cannot build come back null and are skipped. They
                            // add nothing to the unread total or to the padding counter.
                            if(null != itemBean){
                                // `index` counts only type 1 and 2 items, so items of other types
                                // in between do not break the alternation. For types 1, 3, 2, 1,
                                // the first gets {15,0,5,0}, the type 3 item is left alone, the
                                // type 2 gets {5,0,15,0} and the last gets {15,0,5,0}.
                                if(itemBean.getItemType() == 1 || itemBean.getItemType() == 2){
                                    index++;
                                    if (index % 2 == 0){
                                        itemBean.setPadding(new int[]{5, 0, 15, 0});
                                    } else {
                                        itemBean.setPadding(new int[]{15, 0, 5, 0});
                                    }
                                }
                                // Unread counts are summed over every built item, whatever its
                                // type.
                                unreadNum += itemBean.getUnreadNum();
                                items.add(itemBean);
                            }
                        }
                        //通知View刷新UI
                        getView().getMessageListResult(items, unreadNum, data.isCacheData());
                        // The view's cache flag comes from the response, not from the
                        // `isCacheData` argument.
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().getMessageListComplete();
                    }
                }
        );
    }

    /**
     * 删除对应会话的全部消息
     * @param chatId 会话id
     */
    @SuppressLint("CheckResult")
    public void delMessage(String chatId){
        model.delMessage(
                "member/notify/main.html?do=delPrivate",
                "member/notify/main.html?do=delPrivate",
                new TreeMap<String, Object>(){{
                    // `all` is 1 here, and no `notify_id` is sent, unlike the single-message
                    // delete in the interaction presenter.
                    put("chat_id", chatId);
                    put("all", 1);
                }},
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        // Only success reaches the view; errors fall through to the base callback.
                        getView().delMessageResult(chatId,true);
                        return false;
                    }

                    @Override
                    public boolean onError(String url, ReponseResultBean data) {
                        return super.onError(url, data);
                    }
                }
        );
    }

    /**
     * 设置某一个消息的置顶状态
     * @param chatId 会话id
     */
    @SuppressLint("CheckResult")
    public void setTop(String chatId){
        model.setMessageTop(
                "member/notify/main.html?do=setTop",
                "member/notify/main.html?do=setTop",
                new TreeMap<String, Object>(){{
                    // Only the chat id is sent, so the request carries no wanted top state of its
                    // own.
                    put("chat_id", chatId);
                }},
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        getView().setMessageTopResult(true);
                        return false;
                    }

                    @Override
                    public boolean onError(String url, ReponseResultBean data) {
                        // Unlike the delete, a failure is reported to the view before the base
                        // error handling runs.
                        getView().setMessageTopResult(false);
                        return super.onError(url, data);
                    }
                }
        );
    }
}
