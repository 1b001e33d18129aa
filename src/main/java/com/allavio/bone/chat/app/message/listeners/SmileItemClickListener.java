/*
 * Inserts a chosen emoji into the chat input by passing its name to
 * EditViewAddSmileUtils.setContentToInput; the url argument is ignored.
 */
package com.allavio.bone.chat.app.message.listeners;

import android.text.TextUtils;

import com.allavio.mall.common.android.event.OnSmileItemClickListener;
import com.allavio.mall.common.util.smile.EditViewAddSmileUtils;
import com.allavio.mall.common.widget.EpetEditText;

public class SmileItemClickListener implements OnSmileItemClickListener {
    private EpetEditText mContentInput;

    public SmileItemClickListener(EpetEditText contentInput) {
        mContentInput = contentInput;
    }

    @Override
    public void onItemClick(String name, String url) {
        // A null or empty name is dropped, so a blank item changes nothing.
        if(!TextUtils.isEmpty(name)){
            EditViewAddSmileUtils.setContentToInput(mContentInput, name);
        }
    }
}
