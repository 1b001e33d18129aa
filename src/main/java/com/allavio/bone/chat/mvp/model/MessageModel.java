/*
 * Builds the message list from the local chat database and turns pushed chat messages into stored
 * rows and list entries. Results go through the two callback interfaces registered with the
 * setters. getMessageList reads the current account's session cursor and hands the list, plus a
 * map by chat id, to MessageListCallBack. onReceiveChatMessage parses a push, saves each item,
 * adds a session user row when none exists, and reports each left-side item that has a sender.
 * Neither Observable uses a scheduler, so the work and the callbacks run on the calling thread
 * before the method returns.
 */
package com.allavio.bone.chat.mvp.model;

import android.app.Application;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.entity.DBChatBean;
import com.sytera.android.database.entity.DBChatUserBean;
import com.sytera.android.database.helper.ChatHelper;
import com.sytera.android.database.helper.ChatUserHelper;
import com.sytera.android.database.table.DBChatTable;
import com.sytera.android.database.table.DBChatUserTable;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.chat.SendBean;
import com.allavio.bone.chat.mvp.contract.IMessageContract;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.network.utils.Applications;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class MessageModel extends BaseModel implements IMessageContract.MessageModel {
    /**
     * Each listener is read only when results arrive, and results are dropped if it is still null
     * at that point. Register both before calling the load methods.
     */
    private MessageListCallBack mMessageListCallBack;
    private ReceiveChatMessageCallBack mReceiveChatMassageCallBack;

    @Override
    public void getMessageList() {
        Observable.create(new ObservableOnSubscribe<List<MessageBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageBean>> emitter) {
                // Sessions are filtered by the logged-in uid. A null cursor still leads to an
                // empty list being emitted, so the callback runs with an empty list and an empty
                // map.
                Cursor cursor = ChatUserHelper.queryChatSessionList(Applications.context(),
                        EpetService.getAccountService().getUid());
                List<MessageBean> objects = new ArrayList<>();
                if (null != cursor) {
                    while (cursor.moveToNext()) {
                        // Each cursor row carries both the chat columns and the session user
                        // columns, so both table parsers read the same row.
                        DBChatBean dbChatBean = DBChatTable.parse(cursor);
                        DBChatUserBean dbChatUserBean = DBChatUserTable.parse(cursor);
                        objects.add(getMessageBean(dbChatBean, dbChatUserBean));
                    }
                    ChatUserHelper.closeCursor(cursor);
                }
                emitter.onNext(objects);
                emitter.onComplete();
            }
        }).subscribe(new Observer<List<MessageBean>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull List<MessageBean> messageBeans) {
                // The map is keyed by chat id, which getMessageBean fills from the session id. A
                // later entry with the same id replaces the earlier one in the map, while the list
                // keeps both.
                HashMap<String, MessageBean> localMessageMap = new HashMap<>();
                if (null != messageBeans && !messageBeans.isEmpty()) {
                    for (MessageBean messageBean : messageBeans) {
                        localMessageMap.put(messageBean.getChatId(), messageBean);
                    }
                }
                if (null != mMessageListCallBack) {
                    mMessageListCallBack.callBack(messageBeans, localMessageMap);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void delMessage(String url, String cacheKey, TreeMap<String, Object> params,
                           LifecycleProvider provider, HttpRequestCallBack callback) {
        // The caller supplies the url and the cache key; nothing here is fixed.
        doGet(url, cacheKey, params, provider, callback);
    }

    @Override
    public void onReceiveChatMessage(String newChatMessage) {
        Observable.create(new ObservableOnSubscribe<MessageBean>() {
            @Override
            public void subscribe(ObservableEmitter<MessageBean> emitter) {
                // Only a push whose action is new_private_message is handled. Any other action, or
                // an empty items array, emits nothing and never completes.
                JSONObject jsonObject = JSON.parseObject(newChatMessage);
                if ("new_private_message".equals(jsonObject.getString("action"))) {
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONObject("private_detail").getJSONArray("items");
                    if (null != jsonArray && jsonArray.size() > 0) {
                        int size = jsonArray.size();
                        // Every delivered item reaches the callback; the stream completes after
                        // the loop.
                        for (int i = 0; i < size; i++) {
                            JSONObject messageItem = jsonArray.getJSONObject(i);
                            ChatBean chatBean = new ChatBean(messageItem.getJSONObject("data"));
                            // The session id is read before the template id and status change. It
                            // is later used to look up the session's user row.
                            String sessionId = chatBean.getChatId();
                            chatBean.setTemplateId(messageItem.getInteger("template_id"));
                            chatBean.setStatus(1);
                            Application application = Applications.context();
                            // The chat id is passed as the session id. The row is stored before
                            // the position check, so non-left messages are saved locally but never
                            // reported.
                            DBChatBean dbChatBean = getLocalDBChatBean(chatBean, chatBean.getChatId());
                            ChatHelper.insertOrUpdate(application, dbChatBean);
                            // A non-"left" message is skipped; later items in the same push are
                            // still handled.
                            if (!"left".equals(chatBean.getPosition())) {
                                continue;
                            }
                            SendBean sender = chatBean.getSender();
                            if (null == sender) {
                                continue;
                            }
                            // An existing user row is reused unchanged, so nickname, avatar and
                            // pet photos are written only the first time a session appears.
                            DBChatUserBean bean = ChatUserHelper.queryBySessionId(application, sessionId);
                            if (null == bean) {
                                bean = new DBChatUserBean();
                                bean.setLoginUid(EpetService.getAccountService().getUid());
                                bean.setNickName(TextUtils.isEmpty(sender.getNickname()) ? "" : sender.getNickname());
                                // The avatar is stored as a bare URL string, which getMessageBean
                                // recognizes by its http prefix.
                                bean.setUserAvatar(sender.getAvatar() == null ? "" : sender.getAvatar().getUrl());
                                bean.setSessionId(chatBean.getChatId());
                                List<PetBean> petList = sender.getPets();
                                // Pet photo URLs are joined with "#" and the trailing separator is
                                // cut. For example, two pets with urls a and b give "a#b#", which
                                // is stored as "a#b".
                                StringBuffer sb = new StringBuffer();
                                if (null == petList || petList.isEmpty()) {
                                    bean.setPetPhotos("");
                                } else {
                                    for (PetBean petBean : petList) {
                                        sb.append(petBean.getPetPhotoUrl()).append("#");
                                    }
                                    bean.setPetPhotos(sb.substring(0, sb.length() - 1));
                                }
                                ChatUserHelper.insertOrUpdate(application, bean);
                            }
                            // The entry is built from the row just stored plus the user row, the
                            // same pairing getMessageList reads back from the database.
                            emitter.onNext(getMessageBean(dbChatBean, bean));
                        }
                        // Completion is signalled only after the whole loop, once every item has
                        // been stored.
                        emitter.onComplete();
                    }
                }
            }
        }).subscribe(new Observer<MessageBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull MessageBean messageBean) {
                if (null != mReceiveChatMassageCallBack) {
                    mReceiveChatMassageCallBack.callBack(messageBean);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps a received ChatBean to a chat table row. The notify id becomes the row's chat id, the
     * given session id groups it, and the status is fixed at 1. Only text (1001) and image (1004)
     * templates carry content.
     */
    private DBChatBean getLocalDBChatBean(ChatBean chatBean, String sessionId) {
        SendBean sender = chatBean.getSender();
        DBChatBean dbChatBean = new DBChatBean();
        dbChatBean.setChatId(chatBean.getNotify_id());
        dbChatBean.setChatSendUid(sender.getUid());
        dbChatBean.setSessionId(sessionId);
        dbChatBean.setChatReceiveUid(chatBean.getReceiveUid());
        int templateId = chatBean.getTemplateId();
        dbChatBean.setChatContentType(templateId);
        // For example, a 10-digit value 1234567890 is stored as 1234567890000, while a 13-digit
        // millisecond value is kept as is.
        long timestamp = chatBean.getTimestamp();
        // 10位时间戳为秒，转换为毫秒
        dbChatBean.setChatTime(String.valueOf(timestamp).length() == 10 ? timestamp * 1000L : timestamp);
        dbChatBean.setChatPosition(chatBean.getPosition());
        dbChatBean.setChatStatus(1);
        ImageBean thumbnail = chatBean.getThumbnail();
        ImageBean originalPicture = chatBean.getOriginalPicture();
        // Templates other than 1001 and 1004 get no content, thumbnail or original picture in the
        // row.
        if (1001 == templateId) {//文本
            dbChatBean.setChatContent(chatBean.getNotify_content());
        } else if (1004 == templateId) {//图片
            // Images are stored as their toString() text. A missing thumbnail or original picture
            // leaves that column unset.
            if (null != thumbnail) {
                dbChatBean.setThumbnail(thumbnail.toString());
            }
            if (null != originalPicture) {
                dbChatBean.setOriginalPicture(originalPicture.toString());
            }
        }
        return dbChatBean;
    }

    /**
     * Builds a list entry from a chat row and its session user row. Every entry is deletable and
     * uses view type 1. Its chat id is the session id, and its title is the user's nickname.
     */
    private MessageBean getMessageBean(DBChatBean dbChatBean, DBChatUserBean dbChatUserBean) {
        MessageBean messageBean = new MessageBean();
        messageBean.setCanDel(1);
        messageBean.setViewType(1);
        int chatContentType = dbChatBean.getChatContentType();
        // An image message shows the fixed placeholder "[图片]" in place of its content. Templates
        // other than 1001 and 1004 leave the text unset.
        if (chatContentType == 1004) {
            messageBean.setContentText("[图片]");
        } else if (chatContentType == 1001) {
            messageBean.setContentText(dbChatBean.getChatContent());
        }
        messageBean.setNotifyId(dbChatBean.getChatId());
        messageBean.setChatId(dbChatBean.getSessionId());
        messageBean.setTitle(dbChatUserBean.getNickName());
        messageBean.setTimeStamp(dbChatBean.getChatTime());
        String senderUid = dbChatBean.getChatSendUid();
        // An empty sender uid becomes 0; any other value is parsed as an int.
        messageBean.setSenderUid(TextUtils.isEmpty(senderUid) ? 0 : Integer.parseInt(senderUid));
        ImageBean sendAvatar = new ImageBean();
        String userAvatar = dbChatUserBean.getUserAvatar();
        // 头像可能是JSON格式或直接的图片地址
        if (!TextUtils.isEmpty(userAvatar)) {
            // A value that starts with neither "{" nor "http" leaves the avatar as an empty
            // ImageBean.
            if (userAvatar.startsWith("{")) {
                sendAvatar.parserJson4(JSON.parseObject(dbChatUserBean.getUserAvatar()));
            } else if (userAvatar.startsWith("http")) {
                sendAvatar.setImg_url(userAvatar);
            }
        }
        messageBean.setSenderAvatar(sendAvatar);
        String petPhotos = dbChatUserBean.getPetPhotos();
        List<PetBean> petList = new ArrayList<>();
        if (!TextUtils.isEmpty(petPhotos)) {
            // This is the reverse of the join done on receive: "a#b" splits back into two pets,
            // each with one image url.
            String[] split = petPhotos.split("#");
            if (null != split) {
                for (String petPhoto : split) {
                    PetBean petBean = new PetBean();
                    ImageBean petAvatar = new ImageBean();
                    petAvatar.setImg_url(petPhoto);
                    petBean.setPetPhotoBean(petAvatar);
                    petList.add(petBean);
                }
            }
        }
        // The target is built as JSON with mode private_detail and the session id as param, then
        // read by EpetTargetBean.parse.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mode", "private_detail");
        jsonObject.put("param", dbChatUserBean.getSessionId());
        EpetTargetBean targetBean = new EpetTargetBean();
        targetBean.parse(jsonObject);
        messageBean.setTarget(targetBean);
        return messageBean;
    }

    /**
     * Each setter replaces any earlier listener, so only one of each kind is kept.
     */
    public void setMessageListCallBack(MessageListCallBack messageListCallBack) {
        mMessageListCallBack = messageListCallBack;
    }

    /**
     * Receives the session list in cursor order, together with the same entries keyed by chat id.
     */
    public interface MessageListCallBack {
        void callBack(List<MessageBean> messageBeans, HashMap<String, MessageBean> localMessageMap);
    }

    public void setReceiveChatMassageCallBack(ReceiveChatMessageCallBack receiveChatMassageCallBack) {
        mReceiveChatMassageCallBack = receiveChatMassageCallBack;
    }

    public interface ReceiveChatMessageCallBack {
        void callBack(MessageBean messageBean);
    }
}
