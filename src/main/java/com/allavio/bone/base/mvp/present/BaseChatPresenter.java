/*
 * Drives a chat screen by building request parameters, calling BaseChatModel and turning the JSON
 * replies into ChatBean lists for the view. Every request first merges the shared parameters
 * stored through addCommonParam, so chat_id and similar keys must be added before any call.
 * Loading pages through getChatList updates mPaginationBean, which getPage and the paging queries
 * then read. Incoming push messages reach onReceiveMessage and are kept only when their chat id
 * equals the stored chat_id. Each item becomes a bean subclass picked by its template id,
 * sometimes followed by a synthetic reply entry.
 */
package com.allavio.bone.base.mvp.present;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.helper.ChatHelper;
import com.allavio.bone.base.mvp.bean.CanReplyBean;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.mvp.bean.ChatCpParamBean;
import com.allavio.bone.base.mvp.bean.ChatDetailBean;
import com.allavio.bone.base.mvp.bean.ChatOrderRemindBean;
import com.allavio.bone.base.mvp.contract.IBaseChatContract;
import com.allavio.bone.base.mvp.model.BaseChatModel;
import com.allavio.bone.chat.mvp.bean.Chat1010Bean;
import com.allavio.bone.chat.mvp.bean.ChatTopicBean;
import com.allavio.bone.chat.mvp.bean.CircleBean;
import com.allavio.bone.chat.mvp.bean.CircleLinkBean;
import com.allavio.bone.chat.mvp.bean.GiftBagBean;
import com.allavio.bone.chat.mvp.bean.MessageMixBean;
import com.allavio.bone.chat.mvp.bean.invitation.Chat1012Bean;
import com.allavio.bone.chat.mvp.bean.order.Chat1011Bean;
import com.allavio.bone.chat.mvp.bean.reply.ReplyNotifyBean;
import com.allavio.bone.utils.ChatDataParseHelper;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mvp.MvpPresenter;
import com.allavio.network.utils.Applications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class BaseChatPresenter extends MvpPresenter<IBaseChatContract.View> {

    private BaseChatModel mModel = new BaseChatModel();
    /**
     * Public paging state, replaced by the server's pagination on every successful list load.
     */
    public PaginationBean mPaginationBean = new PaginationBean().simulation();
    /**
     * Shared parameters merged into every outgoing request; keys put here overwrite same-named
     * request keys.
     */
    private TreeMap<String, Object> mCommonParam = new TreeMap<>();
    private long mLastShowTimeStamp;
    private final static long TIME_DIFFERENCE = 5 * 60 * 1000L;

    /**
     * A refresh requests page 1; otherwise the page after the last one loaded, fifteen items per
     * page.
     */
    public void getChatList(String appendPath, boolean isRefresh) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("page", getPage(isRefresh));
        params.put("page_size", "15");
        addCommonParamToRequestParam(params);
        mModel.getChatList(appendPath, appendPath, params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // Pagination is copied before parsing, so getPage and isHasNextPage reflect this
                // response even if parsing later fails.
                mPaginationBean.copy(bean.getPagination());
                JSONObject dataObj = JSON.parseObject(bean.getData());

                String title = dataObj.getString("title");
                String onlineImgJson = dataObj.getString("online_img");
                // An absent or empty online_img yields a null image rather than an empty bean.
                ImageBean onlineImg = !TextUtils.isEmpty(onlineImgJson) ? JSON.parseObject(onlineImgJson, ImageBean.class) : null;
                JSONArray itemArray = dataObj.getJSONArray("items");
                int itemSize = itemArray.size();

                List<ChatBean> list = new ArrayList<>();
                if (itemSize > 0) {
                    for (int i = 0 ; i < itemSize; i++) {
                        JSONObject itemObj = itemArray.getJSONObject(i);
                        // Each item may add two list entries: the message itself and, when it
                        // quotes a reply, a ReplyNotifyBean carrying the same notify id.
                        ChatBean chatBean = createChatBean(itemObj);
                        list.add(chatBean);
                        ReplyNotifyBean replyNotify = getReplyNotify(chatBean);
                        if (replyNotify != null) {
                            list.add(replyNotify);
                        }
                    }
                }
                // Server order is not relied on; entries are put in ascending notify id order
                // before reaching the view.
                list = listSort(list);

                CanReplyBean canReply = new CanReplyBean(dataObj.getBooleanValue("can_reply"), dataObj.getString("can_reply_text"));
                String cpParam = dataObj.getString("cp_param");
                boolean isShowMore = dataObj.getBooleanValue("show_more");
                boolean isInBlackList = dataObj.getBooleanValue("in_black_list");
                String relationUid = dataObj.getString("relation_uid");
                ChatDetailBean chatDetailBean = new ChatDetailBean(list, title, onlineImg, canReply);
                chatDetailBean.setShowMore(isShowMore);
                chatDetailBean.setInBlackList(isInBlackList);
                chatDetailBean.setRelationUid(relationUid);
                chatDetailBean.setChatId(dataObj.getString("chat_id"));
                // The string check skips both a missing cp_param and an empty object, so the view
                // sees a null CpParam in either case.
                if (!TextUtils.isEmpty(cpParam) && !"{}".equals(cpParam)) {
                    chatDetailBean.setCpParam(new ChatCpParamBean(dataObj.getJSONObject("cp_param")));
                }
                //订单提醒
                JSONObject orderRemindData = dataObj.getJSONObject("order_remind");
                // An order_remind object that is missing or has no keys leaves the reminder unset.
                if (orderRemindData != null && !orderRemindData.isEmpty()) {
                    chatDetailBean.setOrderRemind(new ChatOrderRemindBean(orderRemindData));
                }
                getView().getChatListResult(chatDetailBean);
                return false;
            }
        });
    }

    public ChatBean createChatBean(JSONObject itemObj) {
        // template_id must be present, because the boxed value is unboxed to int.
        int templateId = itemObj.getInteger("template_id");
        ChatBean chatBean = getItemData(templateId, itemObj.getJSONObject("data"));
        chatBean.setTemplateId(templateId);
        return chatBean;
    }

    /**
     * The caller's map is modified in place by adding the common parameters.
     */
    public void sendChat(String appendPath, TreeMap<String, Object> params) {
        addCommonParamToRequestParam(params);
        mModel.sendChat(appendPath, appendPath, params, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public void onStart(String url) {
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                JSONObject object = JSON.parseObject(bean.getData());
                JSONArray jsonArray = object.getJSONArray("items");
                onHandledSideSendMessageResult(url, jsonArray);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean bean) {
                // Failure is reported with a null bean, so the view must not dereference it when
                // isSuccess is false.
                getView().sendChatResult(url, false, null);
                return super.onError(url, bean);
            }

            @Override
            public void onComplete(String url) {
            }
        });
    }

    /**
     * Only the first returned item is turned into a bean; an empty or missing array produces no
     * view call at all.
     */
    public void onHandledSideSendMessageResult(String url, JSONArray jsonArray) {
        if (!JSONHelper.isEmpty(jsonArray)) {
            JSONObject itemObj = jsonArray.getJSONObject(0);
            int templateId = itemObj.getInteger("template_id");
            ChatBean chatBean = getItemData(templateId, itemObj.getJSONObject("data"));
            chatBean.setTemplateId(templateId);
            // Status 1 is also set on pushed messages, so sent and received beans carry the same
            // status.
            chatBean.setStatus(1);
            getView().sendChatResult(url, true, chatBean);
        }
    }

    public void delChat(String notifyId, int position) {
        String path = "member/notify/main.html?do=delPrivate";
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("notify_id", notifyId);
        // all is 0, so the request names one notification by notify_id.
        params.put("all", 0);
        addCommonParamToRequestParam(params);
        mModel.delChat(path, path, params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // The local database copy is removed only after the server confirms, keeping local
                // and server state aligned.
                ChatHelper.deleteChat(Applications.context(), notifyId);
                getView().delChatResult(position, notifyId);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean bean) {
                return super.onError(url, bean);
            }
        });
    }

    /**
     * Handles a pushed JSON message; an empty string is ignored, and actions other than the two
     * message types are dropped silently.
     */
    public void onReceiveMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(msg);
        String action = jsonObject.getString("action");
        if ("new_private_message".equals(action) || "new_group_message".equals(action)) {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            // Expects data.private_detail to be present; only the items array inside it is checked
            // for null.
            JSONArray jsonArray = dataObject.getJSONObject("private_detail").getJSONArray("items");
            List<ChatBean> list = new ArrayList<>();
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();
                for (int i = 0 ; i < size; i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    int templateId = itemObj.getInteger("template_id");
                    ChatBean chatBean = getItemData(templateId, itemObj.getJSONObject("data"));
                    //同一对话，才处理。否则忽略
                    if (chatBean.getChatId().equals(getChatId())) {
                        chatBean.setTemplateId(templateId);
                        chatBean.setStatus(1);
                        chatBean.setRefreshScene(itemObj.getString("refresh_scene"));
                        chatBean.parseDelNotifyIds(itemObj);
                        list.add(chatBean);
                        ReplyNotifyBean replyNotifyBean = getReplyNotify(chatBean);
                        if (replyNotifyBean != null) {
                            list.add(replyNotifyBean);
                        }
                    }
                }
            }
            // The view is called even when nothing matched, receiving an empty list.
            getView().onReceiveChatMessageResult(list);
        }
    }

    /**
     * Sends only the common parameters; the success result is not passed to the view.
     */
    public void chatRead() {
        TreeMap<String, Object> params = new TreeMap<>();
        addCommonParamToRequestParam(params);
        mModel.chatRead(params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                return false;
            }
        });
    }

    public List<ChatBean> listSort(List<ChatBean> list) {
        // Collections.sort is stable, so a reply entry sharing its message's notify id stays right
        // after it; for example ids 12, 7 become 7, 12.
        Collections.sort(list, (o1, o2) -> Long.compare(o1.getNotifyIdLong(), o2.getNotifyIdLong()));
        return list;
    }

    /**
     * A null or empty list sends nothing; otherwise each file starts its own send request and
     * result.
     */
    public void sendImageMessage(String appendPath, List<UploadFileBean> uploadFileBeans) {
        if (uploadFileBeans != null && !uploadFileBeans.isEmpty()) {
            for (UploadFileBean uploadFileBean : uploadFileBeans) {
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("message", uploadFileBean.getUrl());
                params.put("message_type", "image");
                addCommonParamToRequestParam(params);
                sendChat(appendPath, params);
            }
        }
    }

    /**
     * Template ids listed here select a ChatBean subclass; any other id falls back to a plain
     * ChatBean.
     */
    private ChatBean getItemData(int templateId, JSONObject itemDataObj) {
        return 1005 == templateId ? new CircleBean(itemDataObj)
                : (1006 == templateId ? new MessageMixBean(itemDataObj)
                : (1007 == templateId ? new GiftBagBean(itemDataObj)
                : (1008 == templateId ? new CircleLinkBean(itemDataObj)
                : (1009 == templateId ? new ChatTopicBean(itemDataObj)
                : (1010 == templateId ? new Chat1010Bean(itemDataObj)
                : (1011 == templateId ? new Chat1011Bean(itemDataObj)
                : (1012 == templateId ? new Chat1012Bean(itemDataObj)
                : new ChatBean(itemDataObj))))))));
    }

    /**
     * Returns null when the message has no reply content or the reply data cannot be parsed.
     */
    private ReplyNotifyBean getReplyNotify(ChatBean mChatBean) {
        if (mChatBean.isEmptyReplyContent()) {
            return null;
        }
        ReplyNotifyBean replyNotifyBean = ChatDataParseHelper.parseReplyData(mChatBean.getReply_notify());
        if (replyNotifyBean == null) {
            return null;
        }
        // Copying position and notify id from the quoting message lets listSort place the reply
        // entry next to it.
        replyNotifyBean.setQuoteNotifyId(mChatBean.getNotify_id());
        replyNotifyBean.setPosition(mChatBean.getPosition());
        replyNotifyBean.setNotifyIdLong(mChatBean.getNotifyIdLong());
        return replyNotifyBean;
    }

    /**
     * An empty or null key is ignored; a repeated key replaces the earlier value.
     */
    public void addCommonParam(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mCommonParam.put(key, value);
    }

    /**
     * A null request map or an empty common map leaves the request unchanged.
     */
    private void addCommonParamToRequestParam(TreeMap<String, Object> params) {
        if (params == null) {
            return;
        }
        if (mCommonParam == null || mCommonParam.isEmpty()) {
            return;
        }
        Set<String> keys = mCommonParam.keySet();
        for (String key : keys) {
            params.put(key, mCommonParam.get(key));
        }
    }

    /**
     * Returns null both when the key is absent and when it maps to null.
     */
    public Object getParamValueByParamKey(String key) {
        if (mCommonParam == null || mCommonParam.isEmpty()) {
            return null;
        }
        if (!mCommonParam.containsKey(key)) {
            return null;
        }
        return mCommonParam.get(key);
    }

    public String getChatId() {
        Object object = mCommonParam.get("chat_id");
        // The stored chat_id must be a String, or the cast fails; a missing key yields an empty
        // string.
        return object == null ? "" : (String) object;
    }

    private int getPage(boolean isRefresh) {
        // With current page 2 and isRefresh false, page 3 is requested.
        return !isRefresh ? (mPaginationBean.getCurrent() + 1) : 1;
    }

    @Override
    public void destroy() {

    }

    /**
     * Both queries read the pagination last copied from a list response.
     */
    public boolean isFirstPage() {
        return mPaginationBean.isFirstPage();
    }

    public boolean isHasNextPage() {
        return mPaginationBean.hasNext();
    }

}
