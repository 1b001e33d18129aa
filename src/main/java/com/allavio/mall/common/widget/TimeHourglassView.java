/*
 * Draws a countdown hourglass from an inflated ConstraintLayout: a background view, top and bottom
 * fill views, and an image view whose background swaps between three drawables. init reads the
 * styled attributes, falls back to the class defaults, and paints the child views once. Callers
 * then drive it with setTopAndBottom, which resizes the two fills as shares of the parent height,
 * and setStates, which hides the fills when the state is 0. The shared mStates field links the
 * two: while it is 0, setTopAndBottom does nothing.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.allavio.base.resources.ZLTransition;
import com.allavio.mall.common.R;

/**
 *  倒计时专用的自定义漏斗样式View。这里使用了ConstraintLayout 约束布局
 */

public class TimeHourglassView extends ConstraintLayout {

    //region R文件中属性自定义标签的属性- 初始化要使用的默认值
    private static final int BACKGROUND_COLOR_DEFAULT = Color.parseColor("#E5ECF3");
    private static final int TOP_TIME_COLOR_DEFAULT = Color.parseColor("#60C1FF");
    private static final int BOTTOM_TIME_COLOR_DEFAULT = Color.parseColor("#FF8BA9");
    /**
     * These are resource ids, not drawables; init resolves one with ContextCompat only when the
     * matching attribute is absent.
     */
    private static final int FOREGROUND_IMAGE_SELECTED_DEFAULT = R.drawable.common_view_hourglass_foreground_selected;
    private static final int FOREGROUND_IMAGE_GO_OVER_DEFAULT = R.drawable.common_view_hourglass_foreground_go_over;
    private static final int FOREGROUND_IMAGE_NOT_STARTED_DEFAULT = R.drawable.common_view_hourglass_foreground_not_started;
    //endregion

    //region R文件中属性自定义标签的属性- 初始化后要使用的属性值
    /**
     * 最终要使用的宽度尺寸
     */
    private float mHourglassWidth;

    /**
     * 最终要使用的底层背景色
     */
    private int mHourglassBackgroundColor;

    /**
     * 最终要使用的顶部时间背景色
     */
    private int mHourglassTopTimeColor;

    /**
     * 最终要使用的底部时间背景色
     */
    private int mHourglassBottomTimeColor;

    /**
     * 最终要使用的选中的时候的前景色
     */
    private Drawable mHourglassForegroundImageSelected;

    /**
     * 最终要使用的未结束的时候的前景色
     */
    private Drawable mHourglassForegroundImageGoOver;

    /**
     * 最终要使用的未开始的时候的前景色
     */
    private Drawable mHourglassForegroundImageNotStarted;
    //endregion

    private View mBackGroundView;
    /**
     * Each of the three foreground drawables is applied to this view through setBackground in the
     * shown code, not as its image source.
     */
    private EpetImageView mForegroundView;
    private View mTopTimeView;
    private View mBottomTimeView;

    public TimeHourglassView(Context context) {
        super(context);
        this.init(context, null);
    }

    public TimeHourglassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public TimeHourglassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.init(context, attrs);
    }

    /**
     * 初始化View
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs){
        // attrs is null when the view is built from code through the one-argument constructor.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_time_hourglass);
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.common_view_time_hourglass_layout, this, true);

        try{
            // The default -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so without the attribute
            // the width set below asks for wrap content; a given dimension comes back in pixels
            // and is truncated by the int cast.
            mHourglassWidth = typedArray.getDimension(R.styleable.common_time_hourglass_common_hourglass_width, -2);
            mHourglassBackgroundColor = typedArray.getColor(R.styleable.common_time_hourglass_common_hourglass_background_color, BACKGROUND_COLOR_DEFAULT);
            mHourglassTopTimeColor = typedArray.getColor(R.styleable.common_time_hourglass_common_hourglass_top_time_color, TOP_TIME_COLOR_DEFAULT);
            mHourglassBottomTimeColor = typedArray.getColor(R.styleable.common_time_hourglass_common_hourglass_top_time_color, BOTTOM_TIME_COLOR_DEFAULT);
            mHourglassForegroundImageSelected = typedArray.getDrawable(R.styleable.common_time_hourglass_common_hourglass_foreground_image_selected);
            // getDrawable returns null when the attribute is not set, and that null triggers each
            // resource fallback.
            if(mHourglassForegroundImageSelected == null){
                mHourglassForegroundImageSelected = ContextCompat.getDrawable(context, FOREGROUND_IMAGE_SELECTED_DEFAULT);
            }
            mHourglassForegroundImageGoOver = typedArray.getDrawable(R.styleable.common_time_hourglass_common_hourglass_foreground_image_go_over);
            if(mHourglassForegroundImageGoOver == null){
                mHourglassForegroundImageGoOver = ContextCompat.getDrawable(context, FOREGROUND_IMAGE_GO_OVER_DEFAULT);
            }
            mHourglassForegroundImageNotStarted = typedArray.getDrawable(R.styleable.common_time_hourglass_common_hourglass_foreground_image_not_started);
            if(mHourglassForegroundImageNotStarted == null){
                mHourglassForegroundImageNotStarted = ContextCompat.getDrawable(context, FOREGROUND_IMAGE_NOT_STARTED_DEFAULT);
            }

        }catch (Exception e){
            // A failure here leaves every field not yet reached at its Java default (0 for colors,
            // null for drawables), and init still goes on to paint the views.
            e.printStackTrace();
        }finally {
            // Recycling in finally returns the array even when reading fails; the array must not
            // be read after this point.
            typedArray.recycle();
        }

        // The height is 0 and the width comes from mHourglassWidth, so 120.7 px becomes 120.
        this.setLayoutParams(new ViewGroup.LayoutParams((int) mHourglassWidth, 0));
        mBackGroundView = findViewById(R.id.hourglass_background);
        mForegroundView = findViewById(R.id.hourglass_foreground);
        mTopTimeView = findViewById(R.id.top_time);
        mBottomTimeView = findViewById(R.id.bottom_time);

        // The foreground starts on the selected drawable, the same one setTopAndBottom picks when
        // both progresses are 100.
        mBackGroundView.setBackgroundColor(mHourglassBackgroundColor);
        mForegroundView.setBackground(mHourglassForegroundImageSelected);
        mTopTimeView.setBackgroundColor(mHourglassTopTimeColor);
        mBottomTimeView.setBackgroundColor(mHourglassBottomTimeColor);

    }

    private void test(){

        postDelayed(()->{
            setTopAndBottom(50,50);
        }, 2000);
        postDelayed(()->{
            setTopAndBottom(20,100);
        }, 2500);
        postDelayed(()->{
            setTopAndBottom(70,100);
        }, 3000);
        postDelayed(()->{
            setTopAndBottom(40,20);
        }, 3500);
        postDelayed(()->{
            setTopAndBottom(0,0);
        }, 4000);
        postDelayed(()->{
            setTopAndBottom(100,100);
        }, 4500);
        postDelayed(()->{
            setStates(0);
        }, 5000);
    }

    /**
     * 用于设置沙漏的高度，即顶部盛满的沙子和底部沙子
     * @param top_progress
     * @param bottom_progress
     */
    public void setTopAndBottom(int top_progress, int bottom_progress){
        // State 0 comes from setStates(0), which hides the fills; ignoring updates then keeps the
        // not-started drawable in place.
        if(mStates == 0) {
            return;
        }
        ZLTransition.getInstance().changeBounds(this);
        ConstraintLayout.LayoutParams mBottomParams = (LayoutParams) mBottomTimeView.getLayoutParams();
        ConstraintLayout.LayoutParams mTopParams = (LayoutParams) mTopTimeView.getLayoutParams();

        // Progress is taken as 0 to 100 and scaled to a share of the parent height, with the
        // bottom capped at 0.375 and the top at 0.395, so 50 and 50 give 0.1875 and 0.1975;
        // setting the params back is what applies the new percent.
        mBottomParams.matchConstraintPercentHeight = bottom_progress * 0.375f / 100;
        mBottomTimeView.setLayoutParams(mBottomParams);
        mTopParams.matchConstraintPercentHeight = top_progress * 0.395f / 100;
        mTopTimeView.setLayoutParams(mTopParams);
        // Only a sum of exactly 200, meaning both at 100 within the 0 to 100 range, shows the
        // selected drawable; 100 and 99, or 0 and 0, show the go-over drawable.
        mForegroundView.setBackground((top_progress + bottom_progress) == 200 ? mHourglassForegroundImageSelected : mHourglassForegroundImageGoOver);
    }

    /**
     * 当前倒计时的状态
     */
    private int mStates = 1;
    /**
     * 用于设置当前倒计时的状态
     * @param states
     */
    public void setStates(int states){
        // Any value other than 0 counts as active; that branch does not reset the foreground
        // drawable, which changes on the next setTopAndBottom call.
        if(states == 0){
            mBackGroundView.setVisibility(GONE);
            mTopTimeView.setVisibility(GONE);
            mBottomTimeView.setVisibility(GONE);
            mForegroundView.setBackground(mHourglassForegroundImageNotStarted);
        } else {
            mTopTimeView.setVisibility(VISIBLE);
            mBottomTimeView.setVisibility(VISIBLE);
            mBackGroundView.setVisibility(VISIBLE);
        }

        // The state is stored last, so setTopAndBottom sees the new value from the next call on.
        this.mStates = states;
    }
}
