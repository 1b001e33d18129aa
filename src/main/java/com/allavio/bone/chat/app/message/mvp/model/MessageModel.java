/*
 * Builds the conversation list from the local chat database and keeps it current from incoming
 * JSON messages. getMessageList reads the session query for the current uid and turns each cursor
 * row into a MessageBean with getMessageBean. It then reports the list, plus a map keyed by chat
 * id, through MessageListCallBack. onReceiveChatMessage writes every incoming item to the chat
 * table and creates a session user row when none exists. It reports one MessageBean per qualifying
 * item through ReceiveChatMessageCallBack. Both callbacks are plain fields read at delivery time,
 * so a listener set later misses earlier results.
 */
package com.allavio.bone.chat.app.message.mvp.model;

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
import com.allavio.bone.chat.app.message.SendBean;
import com.allavio.bone.chat.app.message.mvp.bean.ChatBean;
import com.allavio.bone.chat.app.message.mvp.contract.IMessageContract;
import com.allavio.bone.message.bean.MessageBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.network.utils.Applications;
import com.allavio.util.util.TimeUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class MessageModel extends BaseModel implements IMessageContract.MessageModel {

    @Override
    public void getMessageList() {
        // No scheduler is applied, so the database query, the parsing and the callback all run
        // synchronously on the caller's thread.
        Observable.create((ObservableOnSubscribe<List<MessageBean>>) emitter -> {
            Cursor cursor = ChatUserHelper.queryChatSessionList(Applications.context(), EpetService.getAccountService().getUid());
            List<MessageBean> results = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each row carries both chat columns and chat-user columns, which is why both
                    // table parsers read the same cursor position.
                    DBChatBean dbChatBean = DBChatTable.parse(cursor);
                    DBChatUserBean dbChatUserBean = DBChatUserTable.parse(cursor);
                    results.add(getMessageBean(dbChatBean, dbChatUserBean));
                }
                ChatUserHelper.closeCursor(cursor);
            }
            // A null cursor still produces an empty list, so the callback fires with an empty list
            // and an empty map rather than not at all.
            emitter.onNext(results);
            emitter.onComplete();
        }).subscribe(new Observer<List<MessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<MessageBean> messageBeans) {
                HashMap<String, MessageBean> messageBeanHashMap = new HashMap<>();
                if (messageBeans != null && !messageBeans.isEmpty()) {
                    for (MessageBean messageBean : messageBeans) {
                        // Keys are the chat ids that getMessageBean takes from the session id. If
                        // two rows share one, the later row replaces the earlier in the map, while
                        // both stay in the list.
                        messageBeanHashMap.put(messageBean.getChat_id(), messageBean);
                    }
                }
                // With no listener set, the loaded list is discarded.
                if (null != mMessageListCallBack) {
                    mMessageListCallBack.callBack(messageBeans, messageBeanHashMap);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void delMessage(String url, String cacheFileName, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // Deletion here is sent as a GET, unlike ChatModel's delChat, which posts.
        doGet(url, cacheFileName, params, provider, callBack);
    }

    private ReceiveChatMessageCallBack mReceiveChatMassageCallBack;

    @Override
    public void onReceiveChatMessage(final String json) {
        // Emits one MessageBean per qualifying item rather than a list, so the receive callback
        // can fire several times for one payload, or not at all.
        Observable.create((ObservableOnSubscribe<MessageBean>) emitter -> {
            JSONObject jsonObject = JSON.parseObject(json);
            String action = jsonObject.getString("action");
            if ("new_private_message".equals(action)) {
                JSONObject data = jsonObject.getJSONObject("data");
                // An action other than new_private_message emits nothing. Any exception from
                // parsing or from the database helpers goes to the empty onError, and the
                // remaining items of that payload are not processed.
                JSONArray jsonArray = data.getJSONObject("private_detail").getJSONArray("items");
                if (jsonArray != null && jsonArray.size() > 0) {
                    int size = jsonArray.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject messageItem = jsonArray.getJSONObject(i);
                        final ChatBean chatBean = new ChatBean(messageItem.getJSONObject("data"));
                        final String sessionId = chatBean.getChatId();
                        int template_id = messageItem.getInteger("template_id");
                        chatBean.setTemplateId(template_id);
                        chatBean.setStatus(1);
                        Application context = Applications.context();
                        // The write happens before the position and sender checks, so items whose
                        // position is not left are still stored, just not reported.
                        final DBChatBean dbChatBean = getLocalDBChatBean(chatBean, chatBean.getChatId());
                        ChatHelper.insertOrUpdate(context, dbChatBean);
                        // Only position "left" continues to the session user and the callback; any
                        // other position skips to the next item.
                        if (!"left".equals(chatBean.getPosition())) {
                            continue;
                        }
                        SendBean sender = chatBean.getSender();
                        if (sender == null) {
                            continue;
                        }
                        // An existing session user row is used as it is. The sender's nickname,
                        // avatar and pets from this message only fill a newly created row.
                        DBChatUserBean dbChatUserBean = ChatUserHelper.queryBySessionId(context, sessionId);
                        if (dbChatUserBean == null) {
                            dbChatUserBean = new DBChatUserBean();
                            dbChatUserBean.setLoginUid(EpetService.getAccountService().getUid());
                            dbChatUserBean.setNickName(TextUtils.isEmpty(sender.getNickname()) ? "" : sender.getNickname());
                            // The avatar is stored as its URL string, which getMessageBean later
                            // uses directly when it begins with http.
                            dbChatUserBean.setUserAvatar(sender.getAvatar() == null ? "" : sender.getAvatar().getUrl());
                            dbChatUserBean.setSessionId(chatBean.getChatId());
                            List<PetBean> petBeans = sender.getPets();
                            // Photo URLs are joined with '#' and the trailing separator is cut
                            // off. For example, pets with photos a and b give 'a#b', which
                            // getMessageBean splits back into two PetBeans.
                            StringBuffer buffer = new StringBuffer();
                            if (petBeans != null && !petBeans.isEmpty()) {
                                for (PetBean petBean : petBeans) {
                                    buffer.append(petBean.getPetPhoto().getUrl()).append("#");
                                }
                                dbChatUserBean.setPetPhotos(buffer.substring(0, buffer.length() - 1));
                            } else {
                                dbChatUserBean.setPetPhotos("");
                            }
                            ChatUserHelper.insertOrUpdate(context, dbChatUserBean);
                        }
                        // Each item that gets this far sends one MessageBean; the stream completes
                        // after the last item.
                        emitter.onNext(getMessageBean(dbChatBean, dbChatUserBean));
                    }
                    // Completion is signalled only when the items array is non-empty; an empty or
                    // missing array signals nothing at all.
                    emitter.onComplete();
                }
            }
        }).subscribe(new Observer<MessageBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MessageBean messageBean) {
                if (mReceiveChatMassageCallBack != null) {
                    mReceiveChatMassageCallBack.callBack(messageBean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Copies an incoming ChatBean into a chat table row. The session id comes from the argument,
     * the chat id from the notify id, and status is set to 1.
     */
    private DBChatBean getLocalDBChatBean(ChatBean chatBean, String sessionId) {
        SendBean send_id = chatBean.getSender();
        final DBChatBean dbChatBean = new DBChatBean();
        dbChatBean.setChatId(chatBean.getNotify_id());
        dbChatBean.setChatSendUid(send_id.getUid());
        dbChatBean.setSessionId(sessionId);
        dbChatBean.setChatReceiveUid(chatBean.getReceiveUid());
        int chatType = chatBean.getTemplateId();
        dbChatBean.setChatContentType(chatType);
        // For example, 1600000000 becomes 1600000000000, while a 13-digit millisecond value passes
        // through unchanged.
        long timestamp = chatBean.getTimestamp();
        // 10-digit timestamps are in seconds; convert to milliseconds
        dbChatBean.setChatTime(String.valueOf(timestamp).length() == 10 ? timestamp * 1000 : timestamp);
        dbChatBean.setChatPosition(chatBean.getPosition());
        dbChatBean.setChatStatus(1);
        ImageBean thumbnailBean = chatBean.getThumbnail();
        ImageBean original_pictureBean = chatBean.getOriginalPicture();
        // Template 1001 stores text content and 1004 stores the thumbnail and original picture,
        // each ImageBean saved in its toString form. Any other template id leaves content and
        // pictures unset.
        if (1001 == chatType) {
            dbChatBean.setChatContent(chatBean.getNotify_content());
        } else if (1004 == chatType) {
            if (thumbnailBean != null) {
                dbChatBean.setThumbnail(thumbnailBean.toString());
            }
            if (original_pictureBean != null) {
                dbChatBean.setOriginalPicture(original_pictureBean.toString());
            }
        }
        return dbChatBean;
    }

    /**
     * Receives one conversation item per call, as emitted by onReceiveChatMessage.
     */
    public interface ReceiveChatMessageCallBack {
        void callBack(MessageBean messageBean);
    }

    public void setReceiveChatMassageCallBack(ReceiveChatMessageCallBack receiveChatMassageCallBack) {
        this.mReceiveChatMassageCallBack = receiveChatMassageCallBack;
    }

    /**
     * Receives the whole list from getMessageList together with the same items keyed by chat id.
     */
    public interface MessageListCallBack {
        void callBack(List<MessageBean> list, HashMap<String, MessageBean> hashMap);
    }

    private MessageListCallBack mMessageListCallBack;

    public void setMessageListCallBack(MessageListCallBack messageListCallBack) {
        this.mMessageListCallBack = messageListCallBack;
    }


    /**
     * Turns a stored chat row and its session user row into one conversation item. Both the
     * database query path and the incoming message path use it, so they produce identical items.
     */
    private MessageBean getMessageBean(DBChatBean dbChatBean, DBChatUserBean dbChatUserBean) {
        MessageBean messageBean = new MessageBean();
        // Every item is marked deletable with view type 1, whatever its content.
        messageBean.setCan_del(1);
        messageBean.setViewType(1);
        // The content type picks the preview text: 1004 gets a fixed placeholder string, 1001 gets
        // the stored text, and other types leave it unset.
        int viewType = dbChatBean.getChatContentType();
        if (1004 == viewType) {
            messageBean.setContent_text("[图片]");
        } else if (1001 == viewType) {
            messageBean.setContent_text(dbChatBean.getChatContent());
        }
        messageBean.setNotify_id(dbChatBean.getChatId());
        messageBean.setChat_id(dbChatBean.getSessionId());
        messageBean.setTitle(dbChatUserBean.getNickName());
        long chatTime = dbChatBean.getChatTime();
        // Chat time is stored in milliseconds, which is what new Date(long) expects; this is why
        // getLocalDBChatBean converts 10-digit second values.
        messageBean.setNotify_time(TimeUtils.getTimeStringAutoShort(new Date(chatTime), true));
        messageBean.setTimeStamp(chatTime);
        String sender_uid = dbChatBean.getChatSendUid();
        // An empty uid maps to 0. A non-numeric uid throws NumberFormatException, which in either
        // Observable ends in the ignored onError.
        messageBean.setSender_uid(TextUtils.isEmpty(sender_uid) ? 0 : Integer.parseInt(sender_uid));
        ImageBean imageBean = new ImageBean();
        String userAvatar = dbChatUserBean.getUserAvatar();
        if (!TextUtils.isEmpty(userAvatar)) {
            // Avatar text beginning with '{' is parsed as JSON into the ImageBean, and text
            // beginning with http is used directly as the URL. Anything else leaves the ImageBean
            // empty.
            if (userAvatar.startsWith("{")) {
                imageBean.parserJson4(JSON.parseObject(dbChatUserBean.getUserAvatar()));
            } else if (userAvatar.startsWith("http")) {
                imageBean.setImg_url(userAvatar);
            }
        }
        messageBean.setSenderAvatar(imageBean);

        final String petPhotos = dbChatUserBean.getPetPhotos();
        final List<PetBean> petList = new ArrayList<>();
        // An empty or null photo string gives an empty pet list. Otherwise each '#'-separated URL
        // becomes one PetBean, so 'a#b' yields two.
        if (!TextUtils.isEmpty(petPhotos)) {
            String[] photoArray = petPhotos.split("#");
            if (photoArray != null) {
                for (String photo : photoArray) {
                    PetBean petBean = new PetBean();
                    final ImageBean petPhotoBean = new ImageBean();
                    petPhotoBean.setImg_url(photo);
                    petBean.setPetPhotoBean(petPhotoBean);
                    petList.add(petBean);
                }
            }
        }
        messageBean.setPetList(petList);

        // The target pairs the mode private_detail with the session id as its param.
        final JSONObject targetObj = new JSONObject();
        targetObj.put("mode", "private_detail");
        targetObj.put("param", dbChatUserBean.getSessionId());
        messageBean.setTarget(targetObj);
        return messageBean;
    }
}
