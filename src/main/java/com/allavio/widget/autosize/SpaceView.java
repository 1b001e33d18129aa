/*
 * An invisible spacer whose size is a fraction of the screen left after a given used amount. The
 * constructor reads the proportions and used amounts, computes the target size once, and hides the
 * view; onMeasure then uses that size on any side the parent does not fix exactly.
 */
package com.allavio.widget.autosize;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.widget.R;
import com.allavio.widget.util.NumberUtils;
import com.allavio.widget.util.ScreenUtils;

/**
 * 不绘制内容的间隙View，支持按照比例来设定宽高
 * 这个比例是相对于可用区域（屏幕尺寸减去已占用的尺寸）进行的
 */
@SuppressWarnings("unused")
public class SpaceView extends View {

    private float mViewWidth;
    private float mViewHeight;

    public SpaceView(Context context) {
        this(context, null);
    }

    public SpaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SpaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpaceView, defStyleAttr, 0);

        float widthProportion = ta.getFloat(R.styleable.SpaceView_space_screen_proportion, 0);
        float heightProportion = ta.getFloat(R.styleable.SpaceView_space_height_proportion, 0);

        // 屏幕中已被占用的宽高
        int widthLost = ta.getInt(R.styleable.SpaceView_space_screen_width_used, 0);
        int heightLost = ta.getInt(R.styleable.SpaceView_space_screen_height_used, 0);

        int maxWidth = ScreenUtils.getScreenWidth(context) - widthLost;
        // For example, a screen width of 1080 with 80 used and a proportion of 0.5 gives a width
        // of 500; a missing proportion gives 0.
        int maxHeight = ScreenUtils.getScreenHeight(context) - heightLost;

        mViewWidth = NumberUtils.multiply(maxWidth, widthProportion);
        mViewHeight = NumberUtils.multiply(maxHeight, heightProportion);

        if(getVisibility() == View.VISIBLE){
            // INVISIBLE keeps the space in layout while showing nothing; GONE set in XML is left
            // as is.
            setVisibility(View.INVISIBLE);
        }
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int measureSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An exact spec wins; otherwise the stored size is truncated to int, without regard to an
        // AT_MOST limit.
        int measuredWidth = (widthModel == MeasureSpec.EXACTLY) ? measureSizeWidth : (int) mViewWidth;
        int measuredHeight = (heightModel == MeasureSpec.EXACTLY) ? measureSizeHeight : (int) mViewHeight;
        super.setMeasuredDimension(measuredWidth, measuredHeight);
    }


    /**
     * Draws nothing, not even a background.
     */
    @Override
    public void draw(Canvas canvas) {  }
}
