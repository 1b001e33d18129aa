package com.allavio.bone.publish.operation.option;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.bone.publish.ui.interfase.IOptionBean;

/**
 * createOption returns null unless overridden. The other defaults address the option view by its
 * position in the parent.
 */
public class BaseOptionOperation<B> implements IOptionOperation<B> {

    /**
     * 创建视图
     *
     * @param context 上下文
     * @param bean    数据
     * @return 视图
     */
    @Override
    public View createOption(Context context, IOptionBean<B> bean) {
        return null;
    }

    /**
     * 刷新数据
     *
     * @param context 上下文
     * @param parent    父容器
     * @param bean    数据
     */
    @Override
    public void refreshOption(Context context, ViewGroup parent, IOptionBean<B> bean) {
        // The option position must be a valid child index of parent, or getChildAt returns null
        // and this throws.
        parent.getChildAt(bean.getOptionPosition()).setSelected(bean.isEnable());
    }

    /**
     * 处理点击事件
     *
     * @param context 上下文
     * @param parent    父容器
     * @param bean    数据
     */
    @Override
    public void handlerOnclick(Context context, ViewGroup parent, IOptionBean<B> bean) {
        // Runs the child's own click listener, just as a user tap would.
        parent.getChildAt(bean.getOptionPosition()).performClick();
    }
}
