/*
 * Builds the message list screen by merging plain notifications and chat sessions from the server
 * with sessions cached locally by MessageModel; it also serves as the pull-to-refresh listener.
 * httpRequestMessageData registers a callback and then starts the local load. The callback gets
 * the local list and a map of cached sessions keyed by chat id. When a network is available it
 * fetches the server list and merges it through getMessageBean; otherwise it shows the local list.
 * Deleting removes the whole chat from the server and then from the local database.
 */
package com.allavio.bone.chat.app.message.mvp.present;

import android.app.Application;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.helper.ChatHelper;
import com.sytera.android.database.helper.ChatUserHelper;
import com.allavio.bone.chat.app.message.mvp.contract.IMessageContract;
import com.allavio.bone.chat.app.message.mvp.model.MessageModel;
import com.allavio.bone.message.bean.MessageBean;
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
import java.util.TreeMap;

/**
 * @Description: 通知消息逻辑层
 */
public class MessagePresent extends BaseEpetPresenter<IMessageContract.MessageView> implements SwipeRefreshLayout.OnRefreshListener {

    private MessageModel model = new MessageModel();

    /**
     * Pull-to-refresh runs the same full load as the first display.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        httpRequestMessageData();
    }

    public void httpRequestMessageData() {
        // The callback is set before getMessageList so that the local result reaches it.
        model.setMessageListCallBack((messageBean, sessionBeanHashMap) -> {
            if (NetworkUtils.isNetWorkAvailable()) {
                new HttpRequest
                        .Builder(getView().getRxLifecycle())
                        .setHttpCallBack(new HttpRequestCallBack() {
                            @Override
                            public void onStart(String tag) {
                                super.onStart(tag);
                            }

                            @Override
                            public boolean onSuccess(String tag, ReponseResultBean fromJson) {
                                JSONObject mJSONObject = JSON.parseObject(fromJson.getData());
                                // With no data the local list is shown as it is, and the badge
                                // count is not changed.
                                if (mJSONObject == null) {
                                    getView().getMessageListResult(messageBean);
                                    return false;
                                }
                                //处理消息数量
                                int mNoticeCount = mJSONObject.getIntValue("notice_count");
                                getView().handledBadgeNumber(mNoticeCount);
                                getView().getMessageListResult(getMessageBean(mJSONObject.getString("items"), sessionBeanHashMap));
                                return false;
                            }

                            @Override
                            public void onComplete(String tag) {
                                super.onComplete(tag);
                            }
                        })
                        .setParameters(new TreeMap<String, Object>() {
                            {
                                // One request for page 1 with page size 1000 is treated as the
                                // full list; there is no further paging.
                                put("page", 1);
                                put("page_size", "1000");
                            }
                        })
                        .setUrl("member/notify/main.html?do=indexV2")
                        .builder()
                        .httpGet();
            } else {
                // Offline, only the locally cached list is shown.
                getView().getMessageListResult(messageBean);
            }
        });
        model.getMessageList();
    }

    public void delMessage(int position, String chat_id) {
        // The position, turned into a string, is used as the request tag. all=1 deletes the whole
        // chat, not one message.
        model.delMessage(String.valueOf(position), "member/notify/main.html?do=delPrivate", new TreeMap<String, Object>() {{
            put("chat_id", String.valueOf(chat_id));
            put("all", 1);
        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {
                Application mApplication = Applications.context();
                // The session and its messages are removed locally only after the server succeeds.
                ChatUserHelper.delete(mApplication, chat_id);
                ChatHelper.delete(mApplication, chat_id);
                getView().delMessageResult(chat_id, true);
                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                return super.onError(tag, bean);
            }
        });
    }


    public void onReceiveMessage(String data) {
        // The callback is registered again on every call, before the model parses the data.
        model.setReceiveChatMassageCallBack(bean -> getView().onReceiveChatMessageResult(bean));
        model.onReceiveChatMessage(data);
    }

    /**
     * Items with an empty notify_id and some content become notifications (view type 0). Items
     * with both become sessions (view type 1). Items without content are dropped. When items is
     * empty, an empty list is returned and the local map is ignored. Example: notification N,
     * server session A (chat 1, time 5), and local map {1, 2 (time 9)} give [N, local 2, A].
     */
    private List<MessageBean> getMessageBean(String items, HashMap<String, MessageBean> sessionBeanHashMap) {
        List<MessageBean> messageBeans = new ArrayList<>();
        List<MessageBean> sessionBeans = new ArrayList<>();
        List<MessageBean> dataBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(items)) {
            List<MessageBean> mDataBeans = JSONArray.parseArray(items, MessageBean.class);
            int size = mDataBeans.size();
            for (int i = 0; i < size; i++) {
                MessageBean dataBean = mDataBeans.get(i);
                String content_text = dataBean.getContent_text();
                //不存在notify_id,且存在消息，那么这条消息是通知（普通通知）
                if (TextUtils.isEmpty(dataBean.getNotify_id()) && !TextUtils.isEmpty(content_text)) {
                    //0为通知消息 1为群消息
                    dataBean.setViewType(0);
                    messageBeans.add(dataBean);
                } else if (!TextUtils.isEmpty(content_text) && !TextUtils.isEmpty(dataBean.getNotify_id())) {
                    //群消息数据
                    dataBean.setViewType(1);
                    String chat_id = dataBean.getChat_id();
                    // Removing the matching chat id from the caller's map lets the server copy
                    // replace the local one, so each chat appears only once.
                    if (sessionBeanHashMap.containsKey(chat_id)) {
                        sessionBeanHashMap.remove(chat_id);
                    }
                    sessionBeans.add(dataBean);
                }
            }
            /*
             * 群消息添加在bean的集合中
             * 在群消息和本地消息都不为空的情况下，2个消息拼接到一个集合中
             */
            dataBeans.addAll(sessionBeans);
            // Only local sessions that the server did not return are left here, so they are added
            // without duplicating a server session.
            if (!sessionBeanHashMap.isEmpty()) {
                //如果本地HashMap不为空，已经有的消息就不需要添加到buffer中(会有重复添加)
                for (String key : sessionBeanHashMap.keySet()) {
                    MessageBean item = sessionBeanHashMap.get(key);
                    dataBeans.add(item);
                }
            }
            // Only sessions are sorted; the notifications are then put at the top in server order.
            listSort(dataBeans);
            //最后通知消息需要显示顶部
            dataBeans.addAll(0, messageBeans);
            // Clearing is safe because dataBeans already holds copies of both lists' entries.
            messageBeans.clear();
            sessionBeans.clear();
        }
        return dataBeans;
    }

    /**
     * Description:消息排序
     */
    public List<MessageBean> listSort(List<MessageBean> messageBeans) {
        //根据时间排序
        Collections.sort(messageBeans, new Comparator<MessageBean>() {
            // Newest first, the opposite of ChatPresent's order. Returning -1, 0 or 1 avoids
            // overflow from subtracting long values.
            @Override
            public int compare(MessageBean bean, MessageBean t1) {
                long time1 = bean.getTimeStamp();
                long time2 = t1.getTimeStamp();
                if (time1 > time2) {
                    return -1;
                } else if (time1 == time2) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        return messageBeans;
    }

    @Override
    public void destroy() {
    }

}
