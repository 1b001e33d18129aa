package com.allavio.mall.common.widget.header;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Header contract. H is the implementing type, so build returns the concrete view (CommonHeadView
 * returns itself). setHeadLeftButtonVisible takes View visibility constants. The text, drawable
 * and resource overloads of setHeadRightButton set the right button's content, while the boolean
 * overload only shows or hides it. The title listener is separate from the two button listeners.
 */
public interface IHeadView<H extends IHeadView> {


    /**
     * 该方法由类实现
     *
     * @return
     */
    H build();

    /**
     * 设置左侧按钮的图片资源
     */
    void setHeadLeftButton(int resId);

    /**
     * 设置左侧图片显示或隐藏
     */
    void setHeadLeftButtonVisible(int visible);

    /**
     * 设置头部左侧按钮的显示或隐藏
     *
     * @param isShow
     */
    void setHeadLeftButton(boolean isShow);

    /**
     * 设置标题文本信息
     *
     * @param string
     */
    void setHeadTitle(String string);


    /**
     * 设置标题的图标资源
     *
     * @param resId
     */
    void setHeadTitleView(int resId);

    /**
     * 设置标题的图标
     *
     * @param icon
     */
    void setHeadTitleView(Drawable icon);

    /**
     * 设置头部字体颜色
     *
     * @param color
     */
    void setTextColor(int color);

    /**
     * 设置右侧按钮的文本信息
     *
     * @param resId
     */
    void setHeadRightButton(String resId);

    /**
     * 设置右侧按钮的图片显示
     *
     * @param resId
     */
    void setHeadRightButton(int resId);

    /**
     * 设置右侧按钮的图片显示
     *
     * @param icon
     */
    void setHeadRightButton(Drawable icon);

    /**
     * 设置右侧按钮的文本字体大小
     *
     * @param size
     */
    void setHeadRightButtonTextSize(int size);

    /**
     * 设置是否显示右侧的按钮
     *
     * @param isShow
     */
    void setHeadRightButton(boolean isShow);

    /**
     * 设置右侧按钮的字体颜色
     *
     * @param color
     */
    void setHeadRightButtonTextColor(int color);

    /**
     * 设置左侧点击监听事件
     *
     * @param clickListener
     */
    void setHeadLeftButtonClickListener(OnHeadButtonClickListener clickListener);


    /**
     * 设置右侧按下按钮的点击监听事件
     *
     * @param clickListener
     */
    void setHeadRightButtonClickListener(OnHeadButtonClickListener clickListener);

    /**
     * 设置标题的点击监听事件
     *
     * @param clickListener
     */
    void setHeadTitleClickListener(OnHeadTitleClickListener clickListener);

    /**
     * 头部按钮的点击监听事件
     */
    interface OnHeadButtonClickListener {
        /**
         * 点击回调
         */
        void clickHeadButton(View view);
    }

    /**
     * 头部标题的点击监听事件
     */
    interface OnHeadTitleClickListener {
        /**
         * 点击回调
         */
        void clickHeadTitle(View view);
    }


}
