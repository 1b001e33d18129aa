/*
 * Defines the message list contract. The model loads the list, deletes a chat through a
 * caller-supplied url and parameters, and takes raw pushed chat text. The view receives the list,
 * the deletion outcome for each chat id, each newly received MessageBean and a count for badge
 * updates.
 */
package com.allavio.bone.chat.mvp.contract;

import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class IMessageContract {
    /**
     * @see 消息数据相关接口
     */
    public interface MessageModel {
        void getMessageList();

        /**
         * @see 删除聊天记录
         */
        void delMessage(String url, String cacheKey, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callback);

        void onReceiveChatMessage(String newChatMessage);
    }

    /**
     * @see 消息数据相关回调
     */
    public interface MessageView extends MvpView {
        void getMessageListResult(List<MessageBean> messageList);

        /**
         * @see 删除聊天记录回调
         * @param chatId -  聊天id
         * @param success - 删除成功标识
         */
        void delMessageResult(String chatId, boolean success);

        /**
         * @see 接收聊天消息回调
         */
        void onReceiveChatMessageResult(MessageBean bean);

        /**
         * @see 需要更新角标回调
         */
        void handledBadgeNumber(int messageListSize);
    }
}
