/*
 * LinearLayout that bounds the dialog's width and lets a listener draw decorations around its
 * children. init sets a 260 dp minimum and the screen width as the maximum; onMeasure first clips
 * the offered width to the maximum, then, for AT_MOST specs, remeasures at exactly the minimum if
 * the content came out narrower and the minimum fits. onDraw and dispatchDraw forward the canvas
 * to the OnDecorationListener after their own drawing.
 */
package com.allavio.android.app.dialog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.allavio.android.app.dialog.helper.DisplayHelper;

/**
 * 弹窗容器视图可动态调整视图的宽度限制，还可添加绘制装饰的监听事件<br/>
 */
public class DialogContentView extends LinearLayout {
    public DialogContentView(Context context) {
        super(context);
        init(context);
    }

    public DialogContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 允许的最小宽度
     */
    private int mMinWidth;
    /**
     * 允许的最大宽度
     */
    private int mMaxWidth;
    /**
     * 装饰的绘制监听事件（子视图绘制之前和之后分别可以绘制一些内容）
     */
    private OnDecorationListener mOnDecorationListener;

    /**
     * 初始化Dialog子窗口
     */
    private void init(Context context) {
        mMinWidth = DisplayHelper.dp2px(context, 260);
        //默认最大宽度为屏幕宽度
        mMaxWidth = DisplayHelper.getScreenWidth(context);
    }

    /**
     * 设置绘制监听事件
     */
    public void setOnDecorationListener(OnDecorationListener onDecorationListener) {
        mOnDecorationListener = onDecorationListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        //最大宽度限制
        int w_spec = mMaxWidth > 0 && width > mMaxWidth ? MeasureSpec.makeMeasureSpec(mMaxWidth, mode) : widthMeasureSpec;
        super.onMeasure(w_spec, heightMeasureSpec);
        //最小宽度限制
        if (mode == MeasureSpec.AT_MOST) {
            int viewWidth = getMeasuredWidth();
            int screenWidth = width;
            // Example: with a 780 px minimum, content measured at 500 px and 1080 px offered, the
            // view is remeasured at EXACTLY 780. If the minimum is not below the offered width,
            // the narrower result stands.
            if (viewWidth < mMinWidth && mMinWidth < screenWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(mMinWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ViewGroups skip onDraw while marked will-not-draw, their default without a background,
        // so this hook may not fire; when it does, it runs before children are drawn.
        if (null != mOnDecorationListener) {
            mOnDecorationListener.onDraw(canvas, this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn by super.dispatchDraw first, so onDrawOver paints on top of them.
        super.dispatchDraw(canvas);
        if (null != mOnDecorationListener) {
            mOnDecorationListener.onDrawOver(canvas, this);
        }
    }

    //------------------------------------- 内部接口和类 -------------------------------------

    /**
     * 提供了在控件的onDraw和dispatchDraw方法之后绘制的监听器事件，用于对于特殊情况下，绘制一些特殊效果的内容。
     */
    public interface OnDecorationListener {
        /**
         * 在onDraw之后、子视图绘制之前额外添加需要绘制的内容
         *
         * @param canvas 画板
         * @param view   本视图对象
         */
        void onDraw(Canvas canvas, DialogContentView view);

        /**
         * 在 dispatchDraw 之后绘制一些内容
         *
         * @param canvas 画板
         * @param view   本视图对象
         */
        void onDrawOver(Canvas canvas, DialogContentView view);
    }

    /**
     * Values take effect at the next measure pass; neither setter calls requestLayout.
     */
    public void setMinWidth(int mMinWidth) {
        this.mMinWidth = mMinWidth;
    }

    public void setMaxWidth(int mMaxWidth) {
        this.mMaxWidth = mMaxWidth;
    }
}
