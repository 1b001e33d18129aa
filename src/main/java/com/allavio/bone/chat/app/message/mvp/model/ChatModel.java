/*
 * Model for a chat conversation. List, send, read and delete requests go straight to the inherited
 * doGet and doPost helpers, and their results return through the caller's HttpRequestCallBack. A
 * JSON string passed to onReceiveChatMessage takes a different path: it is parsed into ChatBean
 * objects, and the whole list goes to the ReceiveChatMessageCallBack registered with
 * setReceiveChatMassageCallBack. That callback must be set before messages are passed in, or they
 * are dropped. Unlike MessageModel, nothing here is written to the chat database.
 */
package com.allavio.bone.chat.app.message.mvp.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.entity.DBChatBean;
import com.allavio.bone.chat.app.message.mvp.bean.ChatBean;
import com.allavio.bone.chat.app.message.mvp.contract.IChatContract;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ChatModel extends BaseModel implements IChatContract.Model {

    private UserBean mDbUserBean;
    private List<PetBean> mPets;

    @Override
    public void getChatList(String url, String cacheFileName, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // Passes everything unchanged to BaseModel's doGet; no parameters are added here.
        doGet(url, cacheFileName, params, provider, callBack);
    }

    private HashMap<String, DBChatBean> chatIdsMap = new HashMap<>();

    @Override
    public void sendChat(String url, String cacheFileName, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // Sent as a POST through BaseModel's doPost with the caller's parameters.
        doPost(url, cacheFileName, params, provider, callBack);
    }

    private ReceiveChatMessageCallBack mReceiveChatMassageCallBack;

    @Override
    public void onReceiveChatMessage(String json) {
        // No subscribeOn is applied, so parsing runs synchronously on the calling thread and the
        // callback fires before this method returns.
        Observable.create((ObservableOnSubscribe<List<ChatBean>>) emitter -> {
            JSONObject jsonObject = JSON.parseObject(json);
            String action = jsonObject.getString("action");
            // Any other action emits nothing, so the callback is not invoked for that payload.
            if ("new_private_message".equals(action)) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject private_detail = data.getJSONObject("private_detail");
                JSONArray jsonArray = private_detail.getJSONArray("items");
                List<ChatBean> results = new ArrayList<>();
                // A null or empty items array still emits an empty list, so the callback receives
                // an empty list for such a payload.
                if (jsonArray != null && jsonArray.size() > 0) {
                    int size = jsonArray.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject messageItem = jsonArray.getJSONObject(i);
                        final ChatBean chatBean = new ChatBean(messageItem.getJSONObject("data"));
                        // The ChatBean is built from each item's nested data object, while
                        // template_id is read from the item itself. Status is set to 1 for every
                        // received item.
                        int template_id = messageItem.getInteger("template_id");
                        chatBean.setTemplateId(template_id);
                        chatBean.setStatus(1);
                        results.add(chatBean);
                    }
                }
                emitter.onNext(results);
                emitter.onComplete();
            }
        }).subscribe(new Observer<List<ChatBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<ChatBean> chatBeans) {
                // With no callback registered, the parsed messages are discarded.
                if (mReceiveChatMassageCallBack != null) {
                    mReceiveChatMassageCallBack.callBack(chatBeans);
                }
            }

            // Exceptions thrown while parsing arrive here and are ignored, so a payload that fails
            // to parse produces no callback.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void chatRead(String chat, LifecycleProvider provider, HttpRequestCallBack callBack) {
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("chat_id", chat);
        // The endpoint is fixed and also serves as the cache file name; only chat_id is sent.
        final String url = "member/notify/main.html?do=chatRead";
        doPost(url, url, params, provider, callBack);
    }

    @Override
    public void delChat(String url, String cacheFileName, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doPost(url, cacheFileName, params, provider, callBack);
    }

    /**
     * Receives the full list parsed from one JSON payload in a single call.
     */
    public interface ReceiveChatMessageCallBack {
        void callBack(List<ChatBean> chatBeans);
    }

    public void setReceiveChatMassageCallBack(ReceiveChatMessageCallBack receiveChatMassageCallBack) {
        this.mReceiveChatMassageCallBack = receiveChatMassageCallBack;
    }
}
