/*
 * Inserts the clicked emote's path text into the bound input, where any codes in it become images.
 */
package com.allavio.mall.common.util.smile;

import android.text.TextUtils;

import com.allavio.mall.common.android.event.OnSmileItemClickListener;
import com.allavio.mall.common.widget.EpetEditText;

public class SmileItemClickListener implements OnSmileItemClickListener {
    private EpetEditText mContentInput;

    public SmileItemClickListener(EpetEditText mContentInput) {
        this.mContentInput = mContentInput;
    }

    @Override
    public void onItemClick(String path, String key) {
        // An empty or null path inserts nothing.
        if (!TextUtils.isEmpty(path)) {
            EditViewAddSmileUtils.setContentToInput(mContentInput, path);
        }
    }
}
