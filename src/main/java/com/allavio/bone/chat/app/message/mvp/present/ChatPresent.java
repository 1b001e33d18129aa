/*
 * Loads and shows one private chat conversation. Each page from the server is turned into chat
 * beans by template id, sorted oldest first, and given a bubble time label. A label is kept only
 * when more than five minutes have passed since the last labelled bubble. Sending, deleting and
 * marking as read go through ChatModel, and results go back to the view. mLastShowTimeStamp is
 * shared by page loading and incoming pushed messages, so the order in which loads and receipts
 * arrive decides which bubbles get a time label. mPaginationBean holds the server's paging state
 * and is used to work out the next page number.
 */
package com.allavio.bone.chat.app.message.mvp.present;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.helper.ChatHelper;
import com.allavio.bone.chat.app.message.mvp.bean.CanReplyBean;
import com.allavio.bone.chat.app.message.mvp.bean.ChatBean;
import com.allavio.bone.chat.app.message.mvp.bean.ChatTopicBean;
import com.allavio.bone.chat.app.message.mvp.bean.CircleBean;
import com.allavio.bone.chat.app.message.mvp.bean.CircleLinkBean;
import com.allavio.bone.chat.app.message.mvp.bean.GiftBagBean;
import com.allavio.bone.chat.app.message.mvp.bean.MessageMixBean;
import com.allavio.bone.chat.app.message.mvp.contract.IChatContract;
import com.allavio.bone.chat.app.message.mvp.model.ChatModel;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mvp.MvpPresenter;
import com.allavio.network.utils.Applications;
import com.allavio.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class ChatPresent extends MvpPresenter<IChatContract.View> {
    private ChatModel mModel = new ChatModel();
    /**
     * Overwritten by every successful list response; getPage, isFirstPage and isHasNextPage all
     * read it.
     */
    public PaginationBean mPaginationBean = new PaginationBean().simulation();
    /**
     * Milliseconds of the last bubble that showed a time label. The first item of each loaded page
     * resets it, and getNotifyTime moves it forward.
     */
    private long mLastShowTimeStamp;              //上一条气泡时间
    /**
     * 5 * 60 * 1000 = 300000 ms. A gap must be strictly larger than this before a new label is
     * shown.
     */
    private final static long TIME_DIFFERENCE = 5 * 60 * 1000;     //相差时间

    /**
     * Asks for 15 items per page. isFirst requests page 1; otherwise it asks for the page after
     * the one last returned.
     */
    public void getChatList(String chat_id, boolean isFirst) {
        mModel.getChatList("member/notify/main.html?do=privateDetail", "member/notify/main.html?do=privateDetail", new TreeMap<String, Object>() {{
            put("chat_id", chat_id);
            put("page", getPage(isFirst));
            put("page_size", "15");

        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {
                // Pagination is copied first so that paging queries reflect this response, even
                // though the view is told later.
                mPaginationBean.copy(bean.getPagination());
                JSONObject jsonObject = JSON.parseObject(bean.getData());
                String title = jsonObject.getString("title");

                ImageBean onlineImage = null;
                // online_img comes as a nested JSON string and is parsed into an ImageBean; if it
                // is absent or empty, onlineImage stays null.
                if (!TextUtils.isEmpty(jsonObject.getString("online_img"))) {
                    onlineImage = JSON.parseObject(jsonObject.getString("online_img"), ImageBean.class);
                }

                JSONArray itemList = jsonObject.getJSONArray("items");
                int itemSize = itemList.size();
                List<ChatBean> chatList = new ArrayList<>();
                if (itemSize > 0) {
                    JSONObject itemJson;
                    for (int i = 0; i < itemSize; i++) {
                        // Each item has a template_id that picks the bean subclass and a data
                        // object that is passed to that subclass's constructor.
                        itemJson = itemList.getJSONObject(i);
                        int templateId = itemJson.getInteger("template_id");
                        JSONObject dataJson = itemJson.getJSONObject("data");
                        ChatBean chatBean = getItemData(templateId, dataJson);
                        chatBean.setTemplateId(templateId);

                        chatList.add(chatBean);
                    }
                }
                // Oldest first is required: setNotifyTime compares each bubble only with the last
                // labelled one before it.
                List<ChatBean> chatSort = listSort(chatList);
                setNotifyTime(chatSort);
                // getBooleanValue yields false when can_reply is missing, so replying is off
                // unless the server enables it.
                CanReplyBean canReplyBean = new CanReplyBean(jsonObject.getBooleanValue("can_reply"), jsonObject.getString("can_reply_text"));
                getView().getChatListResult(chatSort, title, onlineImage, canReplyBean);
                return false;
            }
        });

    }


    /**
     * The caller builds params; sendImageMessage is one such caller. Only the first returned item
     * is used: it is marked with status 1 and passed on as a success. When no items come back, the
     * view gets no call.
     */
    public void sendChat(TreeMap<String, Object> params) {
        mModel.sendChat("member/notify/main.html?do=sendPrivate", "member/notify/main.html?do=sendPrivate", params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String tag) {
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {
                JSONObject mJsonObject = JSON.parseObject(bean.getData());
                JSONArray itemList = mJsonObject.getJSONArray("items");
                if (itemList != null && itemList.size() > 0) {
                    JSONObject itemJson = itemList.getJSONObject(0);
                    int templateId = itemJson.getInteger("template_id");
                    JSONObject dataJson = itemJson.getJSONObject("data");
                    ChatBean chatBean = getItemData(templateId, dataJson);
                    chatBean.setTemplateId(templateId);
                    chatBean.setStatus(1);
                    getView().sendChatResult(tag, true, chatBean);

                }
                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                // On failure the view gets false with a null bean, plus the request tag so it can
                // match the pending message.
                getView().sendChatResult(tag, false, null);
                return super.onError(tag, bean);
            }

            @Override
            public void onComplete(String tag) {
            }
        });
    }

    /**
     * all=0 deletes only the single notify_id inside the chat, unlike the whole-chat delete in
     * MessagePresent.
     */
    public void delChat(String chat_id, String notify_id, int position) {
        mModel.delChat("member/notify/main.html?do=delPrivate", "member/notify/main.html?do=delPrivate", new TreeMap<String, Object>() {{
            put("chat_id", chat_id);
            put("notify_id", notify_id);
            put("all", 0);
        }}, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {
                // The local copy is removed only after the server confirms, so a failed request
                // leaves the cache unchanged.
                ChatHelper.deleteChat(Applications.context(), notify_id);
                getView().delChatResult(position, notify_id);
                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                return super.onError(tag, bean);
            }
        });
    }


    /**
     * The callback is registered again on every call, before the raw data is handed to the model.
     * Each received chat is labelled against the shared mLastShowTimeStamp, so spacing carries on
     * from the last loaded or received bubble.
     */
    public void onReceiveMessage(String data) {
        mModel.setReceiveChatMassageCallBack(bean -> {
            for (ChatBean chat : bean) {
                getNotifyTime(chat, chat.getTimestamp());
            }
            getView().onReceiveChatMessageResult(bean);
        });
        mModel.onReceiveChatMessage(data);
    }


    public void chatRead(String chat_id) {
        // The result is ignored; the call only tells the server that the chat was read.
        mModel.chatRead(chat_id, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * Description:聊天消息按时间升序排序
     */
    public List<ChatBean> listSort(List<ChatBean> messageBeans) {
        // Returns 1, 0 or -1 instead of subtracting, so no long-to-int overflow can occur. The
        // sort is in place and the same list is returned; equal timestamps keep their server order
        // because Collections.sort is stable.
        Collections.sort(messageBeans, (bean, t1) -> {
            long time1 = bean.getTimestamp();
            long time2 = t1.getTimestamp();
            if (time1 > time2) {
                return 1;
            } else {
                return time1 == time2 ? 0 : -1;
            }
        });
        return messageBeans;
    }

    /**
     * Description:聊天时间满足5分钟间隔
     */
    private void setNotifyTime(List<ChatBean> messageBeans) {
        // The first bubble always gets a label and becomes the reference point; every later bubble
        // goes through the five-minute check.
        int index = 0;
        String notify_time;
        long time;
        for (ChatBean bean : messageBeans) {
            time = bean.getTimestamp();
            // A 10-digit value is treated as seconds and turned into milliseconds, for example
            // 1234567890 becomes 1234567890000; other lengths are left as they are.
            if (String.valueOf(time).length() == 10) {
                time = time * 1000;
            }
            if (index == 0) {
                mLastShowTimeStamp = time;
                notify_time = TimeUtils.getTimeStringAutoShort(TimeUtils.millis2Date(time), true);
                bean.setNotify_time(notify_time);
            } else {
                getNotifyTime(bean, time);
            }
            index++;
        }
    }

    private void getNotifyTime(ChatBean chat, long time) {
        //泡泡时间时间
        if (time - mLastShowTimeStamp > TIME_DIFFERENCE) {
            String notifyTime = TimeUtils.getTimeStringAutoShort(TimeUtils.millis2Date(time), true);
            chat.setNotify_time(notifyTime);
            mLastShowTimeStamp = time;
        } else {
            chat.setNotify_time("");
        }
    }

    /**
     * 发送图片
     */
    public void sendImageMessage(String id, List<UploadFileBean> list) {
        // A null or empty list sends nothing. Each image is sent as its own request, so each
        // result reaches sendChatResult separately.
        if (null != list && !list.isEmpty()) {
            for (UploadFileBean item : list) {

                TreeMap<String, Object> params = new TreeMap<>();
                params.put("message", item.getUrl());
                params.put("message_type", "image");
                params.put("chat_id", id);
                sendChat(params);
            }
        }
    }

    /**
     * 多样化实体
     */
    private ChatBean getItemData(int templateId, JSONObject dataJson) {
        ChatBean chatBean;
        // Template ids 1005 to 1009 each select a specific subclass; any other id falls back to a
        // plain ChatBean.
        if (1005 == templateId){
            chatBean = new CircleBean(dataJson);
        }else if (1006 == templateId){
            chatBean = new MessageMixBean(dataJson);
        }else if (1007 == templateId){
            chatBean = new GiftBagBean(dataJson);
        }else if (1008 == templateId){
            chatBean = new CircleLinkBean(dataJson);
        }else if (1009 == templateId){
            chatBean = new ChatTopicBean(dataJson);
        }else{
            chatBean = new ChatBean(dataJson);
        }
        return chatBean;
    }

    /**
     * 分页相关
     */
    private int getPage(boolean isFirst) {
        if (isFirst) {
            return 1;
        } else {
            // Example: when the last response reported current page 2, this asks for page 3.
            return mPaginationBean.getCurrent() + 1;
        }
    }

    public boolean isFirstPage() {
        return mPaginationBean.isFirstPage();
    }

    public boolean isHasNextPage() {
        return mPaginationBean.hasNext();
    }
}
