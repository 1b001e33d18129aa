/*
 * Contract for one chat row renderer: apply fills a recycled holder's views from that row's
 * ChatBean.
 */
package com.allavio.bone.base.operation;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;

public interface IAdapterItemOperation {
    void apply(@NonNull BaseViewHolder helper, ChatBean chatBean);
}
