package com.allavio.bone.publish.operation.option;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.bone.publish.ui.interfase.IOptionBean;

/**
 * One per option type: builds the option view, then updates or clicks it by its position inside
 * the parent.
 */
public interface IOptionOperation<B> {

    /**
     * 创建视图
     *
     * @param context 上下文
     * @param bean    数据
     * @return 视图
     */
    View createOption(Context context, IOptionBean<B> bean);


    /**
     * 刷新数据
     *
     * @param context 上下文
     * @param parent    父容器
     * @param bean    数据
     */
    void refreshOption(Context context, ViewGroup parent, IOptionBean<B> bean);

    /**
     * 处理事件
     *
     * @param context 上下文
     * @param parent    父容器
     * @param bean    数据
     */
    void handlerOnclick(Context context, ViewGroup parent, IOptionBean<B> bean);
}
