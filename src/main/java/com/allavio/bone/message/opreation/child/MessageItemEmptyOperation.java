/*
 * Fallback binder for unmatched message types. Its apply ignores both the holder and the item and
 * only writes a debug log, so the row's views keep whatever state they already had.
 */
package com.allavio.bone.message.opreation.child;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.opreation.BaseMessageItemOperation;

public class MessageItemEmptyOperation extends BaseMessageItemOperation {

    public MessageItemEmptyOperation(Context context) {
        super(context);
    }

    @Override
    public void apply(BaseViewHolder holder, MessageBean item) {
        EpetLogger.d("没有找到对应的消息item策略类");
    }
}
