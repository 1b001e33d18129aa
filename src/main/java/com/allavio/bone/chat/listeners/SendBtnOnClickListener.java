/*
 * Sends the text in a chat input box through the presenter when the send button is clicked, then
 * clears the box; input that is empty or only whitespace is ignored. The URL, input widget and
 * presenter are fixed at construction and reused for every click.
 */
package com.allavio.bone.chat.listeners;

import android.text.TextUtils;
import android.view.View;

import com.allavio.bone.base.mvp.present.BaseChatPresenter;
import com.allavio.mall.common.widget.EpetEditText;

import java.util.TreeMap;

public class SendBtnOnClickListener implements View.OnClickListener {
    private BaseChatPresenter mChatPresent;
    private String mUrl;
    private EpetEditText mContentInput;
    public SendBtnOnClickListener(String url, EpetEditText contentInput, BaseChatPresenter present) {
        mUrl = url;
        mChatPresent = present;
        mContentInput = contentInput;
    }


    @Override
    public void onClick(View view) {
        String content = mContentInput.getText().toString();
        if(!TextUtils.isEmpty(content.trim())){
            TreeMap<String,Object> requestData = new TreeMap<>();
            // The sent text is trimmed, as is the input the emptiness check above looks at.
            requestData.put("message",content.trim());
            requestData.put("message_type","text");
            // The request map holds exactly two entries, the message text and the type "text"; a
            // TreeMap keeps its keys in sorted order.
            mChatPresent.sendChat(mUrl,requestData);
            // Clearing runs only in the non-empty branch, so clicking with whitespace-only text
            // leaves that text in the box.
            mContentInput.setText("");
        }
    }
}
