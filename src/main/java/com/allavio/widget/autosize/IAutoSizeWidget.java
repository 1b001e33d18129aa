/*
 * Contract for views that keep a width-to-height ratio, with the mode codes for which sides the
 * parent fixes and the callbacks the helper uses to send a computed size back to its view.
 */
package com.allavio.widget.autosize;

public interface IAutoSizeWidget {

    int WIDTH_EXACTLY_HEIGHT_ADAPT   = 1;     // 宽度确定，高度自适应
    int WIDTH_ADAPT_HEIGHT_EXACTLY   = 3;     //  高度确定，宽度自适应
    int WIDTH_EXACTLY_HEIGHT_EXACTLY = 2;     //  两者都是确定好的
    int WIDTH_ADAPT_HEIGHT_ADAPT     = 4;

    /**
     * 设置View自适应的规则
     * @param widthRatio 用于设置View自适应的新宽度比
     * @param heightRatio 用于设置View自适应的新高度比
     */
    void setSizeScale(int widthRatio, int heightRatio);

    void setCoverScale(boolean coverScale);

    /**
     * @return 当前View是否可以自适应
     */
    boolean isAvailableScale();

    /**
     * Implemented by the view that owns an AutoSizeHelper; reMeasuredDimension must set the
     * measured size.
     */
    interface CallBackView {

        void reMeasuredDimension(int width, int height);

        void reMeasureComplete(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight);

        void reMeasureViewBothMatch(int mCurrentWidth, int mCurrentHeight , int mPercentWidth, int mPercentHeight);

        void reMeasureViewBothWarp(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight);

    }

    int ORIGINAL_DESIGN_WIDTH = 750;
}
