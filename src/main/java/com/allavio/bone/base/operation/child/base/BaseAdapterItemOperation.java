/*
 * Base item operation for chat list adapter rows. It gives subclasses a shared center-crop
 * transformation and an apply step that does nothing here.
 */
package com.allavio.bone.base.operation.child.base;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.IAdapterItemOperation;

/**
 * Item的子视图中所有公共可用的操作
 */
public class BaseAdapterItemOperation implements IAdapterItemOperation {
    /**
     * 设置填充的时候的裁剪模式为居中裁剪
     */
    protected final CenterCrop centerCrop = new CenterCrop();

    /**
     * Empty hook; each subclass binds its own view data here.
     */
    @Override
    public void apply(BaseViewHolder holder, ChatBean bean) {

    }
}
