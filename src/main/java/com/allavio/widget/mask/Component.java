package com.allavio.widget.mask;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A layer shown on the mask next to a target view. The shape constants (0, 1) and the anchor
 * constants (1 to 5) overlap in value, so an int alone doesn't tell which set it comes from. The
 * FIT values 16, 32 and 48 differ from both. Common copies the anchor and fit values into the
 * layout params unchanged.
 */
public interface Component {

    /**
     * ROUNDRECT：圆角矩形挖空
     */
    int ROUNDRECT = 0;

    /**
     * CIRCLE：圆形挖空
     */
    int CIRCLE = 1;

    /**
     * 左：描述了一个View的位置和大小，以确保ComponentAnchor位于目标的确切的左边；
     */
    int ANCHOR_LEFT = 1;

    /**
     * 上：描述了一个View的位置和大小，以确保ComponentAnchor位于目标的确切的顶部
     */
    int ANCHOR_TOP = 2;

    /**
     * 右：描述了一个View的位置和大小，以确保ComponentAnchor位于目标的确切的右边
     */
    int ANCHOR_RIGHT = 3;

    /**
     * 下：描述了一个View的位置和大小，以确保ComponentAnchor位于目标的确切的底部
     */
    int ANCHOR_BOTTOM = 4;

    /**
     * 重叠：这描述了一个View的位置和大小，以确保ComponentAnchor与目标View重叠
     * 在这种情况下，方向是无关紧要的跟随目标位置的随机性，
     * 此外，还需要给 View 一个偏移（如：xOffset,yOffset）
     * 使其处于正确的位置
     */
    int ANCHOR_OVER = 5;

    /**
     * 尝试靠近 View ,不够近
     */
    int FIT_START = 16;

    /**
     * 尝试靠近 View ,不够远
     */
    int FIT_END = 48;

    /**
     * 尝试靠近 View ,最靠近
     */
    int FIT_CENTER = 32;

    /**
     * 获取要显示的 View
     *
     * @param inflater 布局填充器
     * @return View
     */
    View getView(LayoutInflater inflater);

    /**
     * 获取水平偏移（px）
     *
     * @return 水平偏移
     */
    int getXOffset();

    /**
     * 获取垂直偏移（px）
     *
     * @return 垂直偏移
     */
    int getYOffset();

    /**
     * 获取介绍的锚
     * x锚点是否和矩阵中的x关联 {@link Component#ANCHOR_LEFT}，{@link Component#ANCHOR_RIGHT}锚点 x对齐
     * y锚点是否和矩阵中的x关联 {@link Component#ANCHOR_TOP}，{@link Component#ANCHOR_BOTTOM}锚点y对齐
     * x和y锚都使用 {@link Component#ANCHOR_OVER}，则图表将与所述聚焦的View中心重叠
     *
     * @return 锚定的描述
     */
    int getAnchor();


    /**
     * 返回锚定的 View 所适合的图层
     * {@link Component#FIT_START} 尝试靠近 View ,不够近
     * {@link Component#FIT_END}   尝试靠近 View ,不够远
     * {@link Component#FIT_CENTER}尝试靠近 View ,最靠近
     *
     * @return 适合的图层位置
     */
    int getFitPosition();
}
