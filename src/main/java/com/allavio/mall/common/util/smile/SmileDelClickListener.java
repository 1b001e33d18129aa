/*
 * Turns a tap on the emote panel's delete button into a delete key press on the bound input.
 */
package com.allavio.mall.common.util.smile;

import android.view.KeyEvent;

import com.allavio.mall.common.android.event.OnSmileDelClickListener;
import com.allavio.mall.common.widget.EpetEditText;

public class SmileDelClickListener implements OnSmileDelClickListener {
    private EpetEditText mContentInput;

    public SmileDelClickListener(EpetEditText mContentInput) {
        this.mContentInput = mContentInput;
    }

    @Override
    public void onDelBtnClick() {
        // Only a key-down event is sent; the input handles it through its own onKeyDown.
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mContentInput.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
    }
}
