package com.allavio.bone.message.opreation;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.message.bean.main.MessageBean;

/**
 * 消息item处理类型
 *
 * @param <T>
 */
public interface IMessageItemOperation<T> {

    /**
     * 通过数据，刷新界面
     * @param item
     * @param holder
     */
    void apply(BaseViewHolder holder, MessageBean<T> item);
}
