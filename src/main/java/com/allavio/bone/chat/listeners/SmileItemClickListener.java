/*
 * Inserts the text of a picked smiley into the bound chat input through the shared smiley helper.
 */
package com.allavio.bone.chat.listeners;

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
    public void onItemClick(String str, String epId) {
        // Null or empty smiley text is skipped, and the epId argument is not used here.
        if(!TextUtils.isEmpty(str))
            EditViewAddSmileUtils.setContentToInput(mContentInput, str);
    }
}
