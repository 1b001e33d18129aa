/*
 * Turns the delete button of a smiley panel into a backspace on the bound input by passing it a
 * synthetic key-down event for the delete key.
 */
package com.allavio.bone.chat.listeners;

import android.view.KeyEvent;

import com.allavio.mall.common.android.event.OnSmileDelClickListener;
import com.allavio.mall.common.widget.EpetEditText;

public class SmileDelClickListener implements OnSmileDelClickListener {
    private EpetEditText mContentInput;

    public SmileDelClickListener(EpetEditText contentInput) {
        mContentInput = contentInput;
    }

    @Override
    public void onDelBtnClick() {
        // Only a key-down event is built and passed; no key-up follows.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mContentInput.onKeyDown(KeyEvent.KEYCODE_DEL,event);
    }
}
