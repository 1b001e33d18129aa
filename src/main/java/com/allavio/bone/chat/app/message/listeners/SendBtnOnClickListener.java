/*
 * Turns a send-button click into a text-message request. It reads the input field, and when the
 * trimmed text is not blank it passes a parameter map (message, type, chat id) to the presenter's
 * sendChat. It then empties the field; blank input leaves the field untouched and nothing is sent.
 */
package com.allavio.bone.chat.app.message.listeners;

import android.text.TextUtils;
import android.view.View;

import com.allavio.bone.chat.app.message.mvp.present.ChatPresent;
import com.allavio.mall.common.widget.EpetEditText;

import java.util.TreeMap;

public class SendBtnOnClickListener implements View.OnClickListener {
    private EpetEditText mContentInput;
    private ChatPresent mChatPresent;
    private String mChatId;

    public SendBtnOnClickListener(EpetEditText contentInput, ChatPresent chatPresent, String chatId) {
        mChatPresent = chatPresent;
        mContentInput = contentInput;
        mChatId = chatId;
    }

    @Override
    public void onClick(View v) {
        String content = mContentInput.getText().toString();

        // Null, "" and whitespace-only text are rejected here; the sent text is trimmed too.
        if(!TextUtils.isEmpty(content.trim())){
            //发送消息
            TreeMap<String, Object> params = new TreeMap<>();
            // TreeMap orders keys alphabetically, so the map iterates as chat_id, message,
            // message_type whatever order they are put in.
            params.put("message", content.trim());
            params.put("message_type", "text");
            params.put("chat_id", mChatId);
            mChatPresent.sendChat(params);
            //清空输入框
            mContentInput.setText("");
        }
    }
}
