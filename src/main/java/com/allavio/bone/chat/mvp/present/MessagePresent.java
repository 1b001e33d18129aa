/*
 * Builds the message-session list for the message screen by merging sessions the model loads
 * locally with sessions fetched from the server. It also deletes sessions and forwards incoming
 * chat messages to the view. A refresh, from the pull-to-refresh gesture or a direct call, first
 * registers a callback on the model and then asks the model for the local list. That callback
 * either returns the local list when offline, or fetches the server list, reports the notice badge
 * and merges both lists. Each model call is preceded by setting the callback that receives its
 * result.
 */
package com.allavio.bone.chat.mvp.present;

import android.app.Application;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.helper.ChatHelper;
import com.sytera.android.database.helper.ChatUserHelper;
import com.allavio.bone.chat.mvp.contract.IMessageContract;
import com.allavio.bone.chat.mvp.model.MessageModel;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.network.utils.Applications;
import com.allavio.network.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class MessagePresent extends BaseEpetPresenter<IMessageContract.MessageView> implements SwipeRefreshLayout.OnRefreshListener {
    private MessageModel model;
    public MessagePresent(){
        super();
        model = new MessageModel();
    }

    @Override
    public void onRefresh() {
        httpRequestMessageData();
    }

    /**
     * 网络请求数据
     *
     */
    public void httpRequestMessageData(){
        // The callback receives the local sessions in two forms: a list, used as the fallback
        // result, and a map keyed by session ID, used for merging with the server list.
        model.setMessageListCallBack((localList, responseResultBean) -> {
            //如果网络状态是断网的 则回调本地数据
            if (!NetworkUtils.isNetWorkAvailable()) {
                getView().getMessageListResult(localList);
                return;
            }
            //访问接口 请求会话数据
            new HttpRequest.Builder(getView().getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
                @Override
                public void onStart(String url) {
                    super.onStart(url);
                }

                @Override
                public boolean onSuccess(String url, ReponseResultBean resultBean) {
                    final JSONObject dataObject = JSON.parseObject(resultBean.getData());
                    // A response with no parsable data object falls back to the local list, so the
                    // view still gets a result.
                    if (dataObject == null) {
                        getView().getMessageListResult(localList);
                        return false;
                    }
                    //1.处理badge
                    final int notice_count = dataObject.getIntValue("notice_count");
                    getView().handledBadgeNumber(notice_count);
                    //2.返回list
                    getView().getMessageListResult(getMessageBean(dataObject.getString("items"), responseResultBean));
                    return false;
                }

                @Override
                public void onComplete(String url) {
                    super.onComplete(url);
                }
            }).setParameters(new TreeMap<String, Object>() {{
                // Asks for the first page with up to 1000 sessions in one request. page is sent as
                // a number and page_size as a string.
                put("page", 1);
                put("page_size", "1000");
            }}).setUrl("member/notify/main.html?do=indexV2").builder().httpGet();
        });
        model.getMessageList();
    }
    /**
     * 删除消息
     *
     * @param sessionID 重新组织的sessionID
     */
    public void delMessage(int type,final String sessionID) {
        // The numeric type is sent as a string, and all=1 is sent along with the chat_id.
        model.delMessage(String.valueOf(type), "member/notify/main.html?do=delPrivate",
                new TreeMap<String, Object>() {{
                    put("chat_id", String.valueOf(sessionID));
                    put("all", 1);
                }}, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        // The local chat-user and chat records for this session ID are deleted
                        // only after the server reports success. The view is then told with true.
                        Application application = Applications.context();
                        ChatUserHelper.delete(application, sessionID);
                        ChatHelper.delete(application, sessionID);
                        getView().delMessageResult(sessionID,true);
                        return false;
                    }

                    @Override
                    public boolean onError(String url, ReponseResultBean resultBean) {
                        return super.onError(url, resultBean);
                    }
                });
    }

    public void onReceiveMessage(String message){
        // The callback is replaced on each call before the raw message goes to the model, which
        // passes the parsed chat message bean back for the view.
        model.setReceiveChatMassageCallBack(chatMassageBean -> {
            //处理数据
            getView().onReceiveChatMessageResult(chatMassageBean);
        });
        model.onReceiveChatMessage(message);
    }


    /**
     * 处理会话
     * @param items 网络请求会话
     * @param responseResultBean sesseionID key
     * @return List<MessageBean>
     */
    private List<MessageBean> getMessageBean(String items, HashMap<String, MessageBean> responseResultBean){
        List<MessageBean> responseList = new ArrayList<>();
        List<MessageBean> systemList = new ArrayList<>();
        List<MessageBean> chatList = new ArrayList<>();
        // When items is null or empty, no parsing happens and an empty list is returned, so local
        // sessions in the map are not included in that case.
        if(!TextUtils.isEmpty(items)){
            List<MessageBean> _list = JSONArray.parseArray(items, MessageBean.class);
            int size = _list.size();
            for(int i=0;i<size;i++){
                MessageBean message = _list.get(i);
                final String content_text  = message.getContentText();
                // A server item with content but no notify ID is a system or interaction entry
                // (view type 0). An item with both is a private chat (view type 1). Items without
                // content text fall into neither branch and are dropped.
                if(TextUtils.isEmpty(message.getNotifyId()) && !TextUtils.isEmpty(content_text)){
                    //系统消息/互动消息
                    message.setViewType(0);
                    systemList.add(message);
                }else if(!TextUtils.isEmpty(content_text) && !TextUtils.isEmpty(message.getNotifyId())){
                    //私聊消息
                    message.setViewType(1);
                    final String sessionID = message.getChatId();
                    //当本地会话中 存在时 表示这个对话是本地数据 此时 删除本地数据
                    final boolean localMessageData = responseResultBean.containsKey(sessionID);
                    if(localMessageData){
                        responseResultBean.remove(sessionID);
                    }
                    chatList.add(message);
                }
            }
            responseList.addAll(chatList);
            //剩余数据
            if(!responseResultBean.isEmpty()){
                Set<String> keySet = responseResultBean.keySet();
                for(String sessionID:keySet){
                    responseList.add(responseResultBean.get(sessionID));
                }
            }
            //排序
            listSort(responseList);
            responseList.addAll(0,systemList);
            systemList.clear();
            chatList.clear();
        }
        return responseList;
    }

    /**
     * list按时间戳倒序排序
     *
     * @param responseList
     * @return
     */
    public List<MessageBean> listSort(List<MessageBean> responseList) {
        // Sorts in place and returns the same list. Timestamps compare in descending order, so 9
        // comes before 7. Collections.sort is stable, so entries with equal timestamps keep their
        // prior order.
        Collections.sort(responseList, new Comparator<MessageBean>() {//倒序
            @Override
            public int compare(MessageBean beanA, MessageBean beanB) {
                long timeStampA = beanA.getTimeStamp();
                long timeStampB = beanB.getTimeStamp();
                if (timeStampA > timeStampB) {//timestamp是时间戳
                    return -1;
                } else if (timeStampA == timeStampB) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        return responseList;
    }

    @Override
    public void destroy() {

    }
}
