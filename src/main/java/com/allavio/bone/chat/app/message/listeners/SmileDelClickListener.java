/*
 * Makes the emoji panel's delete button act like a keyboard backspace: each click builds a
 * KEYCODE_DEL key-down event and feeds it to the input field's onKeyDown, so the field's own
 * deletion handling runs.
 */
package com.allavio.bone.chat.app.message.listeners;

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
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mContentInput.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
    }
}
