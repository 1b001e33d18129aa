// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner: a ViewPager that can page vertically, go round from the last page to the first, scroll
 * by itself, take the height of its tallest page, and show a dot or icon indicator over the pages.
 */
public class UltraViewPager extends FrameLayout {
    public enum Orientation {HORIZONTAL, VERTICAL}

    public enum ScrollMode {HORIZONTAL, VERTICAL}

    private final PagerView mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IndicatorView mIndicator;
    private boolean mInfiniteLoop;
    private int mAutoScrollInterval;
    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    // In this stub, infinite loop only makes auto-scroll jump back to the first
                    // page, without animation. The adapter is not wrapped, so swiping by hand
                    // stops at the last page, unlike UltraViewPager, whose infinite loop also lets
                    // the user swipe on from the last page to the first. Without the loop,
                    // auto-scroll stays on the last page.
                    next = mInfiniteLoop ? 0 : adapter.getCount() - 1;
                }
                mViewPager.setCurrentItem(next, next != 0);
            }
            // The next step is posted again even when there are fewer than two pages. It also
            // keeps running while the pager is touched, where UltraViewPager stops its timer on
            // touch down and restarts it on release.
            mHandler.postDelayed(this, mAutoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new PagerView(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        if (mIndicator != null) {
            mIndicator.invalidate();
        }
    }

    public void setScrollMode(ScrollMode scrollMode) {
        mViewPager.mVertical = scrollMode == ScrollMode.VERTICAL;
        mViewPager.setPageTransformer(false, mViewPager.mVertical ? (page, position) -> {
            page.setTranslationX(-position * page.getWidth());
            page.setTranslationY(position * page.getHeight());
        } : null);
    }

    /** After the last page, paging on goes back to the first. */
    public void setInfiniteLoop(boolean infiniteLoop) {
        mInfiniteLoop = infiniteLoop;
    }

    /** The pager takes the height of its tallest page. */
    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        mViewPager.mAutoMeasureHeight = autoMeasureHeight;
        requestLayout();
    }

    /** Moves to the next page every intervalInMillis. */
    public void setAutoScroll(int intervalInMillis) {
        mAutoScrollInterval = intervalInMillis;
        mHandler.removeCallbacks(mAutoScroll);
        mHandler.postDelayed(mAutoScroll, intervalInMillis);
    }

    public IUltraIndicatorBuilder initIndicator() {
        disableIndicator();
        mIndicator = new IndicatorView(getContext());
        return mIndicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return mIndicator;
    }

    public void disableIndicator() {
        if (mIndicator != null) {
            removeView(mIndicator);
            mIndicator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mAutoScroll);
    }

    private static class PagerView extends ViewPager {
        boolean mVertical;
        boolean mAutoMeasureHeight;

        PagerView(Context context) {
            super(context);
        }

        /** In vertical mode a vertical drag is handed to the ViewPager as a horizontal one. */
        private MotionEvent swapAxes(MotionEvent event) {
            float width = getWidth();
            float height = getHeight();
            event.setLocation(event.getY() / height * width, event.getX() / width * height);
            return event;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!mVertical) {
                return super.onInterceptTouchEvent(event);
            }
            boolean intercepted = super.onInterceptTouchEvent(swapAxes(event));
            swapAxes(event);
            return intercepted;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(mVertical ? swapAxes(event) : event);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (mAutoMeasureHeight) {
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                if (height > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Dots (or the two icons) for the pages, the current one in the focus colour or icon. */
    private class IndicatorView extends View implements IUltraIndicatorBuilder {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Orientation mOrientation = Orientation.HORIZONTAL;
        private int mFocusColor = 0xFFFFFFFF;
        private int mNormalColor = 0x88FFFFFF;
        private int mFocusResId;
        private int mNormalResId;
        private int mRadius = 6;
        private int mIndicatorPadding = 12;
        private int mGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        private final int[] mMargin = new int[4];

        IndicatorView(Context context) {
            super(context);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    invalidate();
                }
            });
        }

        @Override
        public IUltraIndicatorBuilder setOrientation(Orientation orientation) {
            mOrientation = orientation;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusColor(int focusColor) {
            mFocusColor = focusColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalColor(int normalColor) {
            mNormalColor = normalColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusResId(int focusResId) {
            mFocusResId = focusResId;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalResId(int normalResId) {
            mNormalResId = normalResId;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding) {
            mIndicatorPadding = indicatorPadding;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            mMargin[0] = left;
            mMargin[1] = top;
            mMargin[2] = right;
            mMargin[3] = bottom;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        @Override
        public void build() {
            if (getParent() == null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mGravity);
                params.setMargins(mMargin[0], mMargin[1], mMargin[2], mMargin[3]);
                addView(this, params);
            }
        }

        private int count() {
            PagerAdapter adapter = mViewPager.getAdapter();
            return adapter == null ? 0 : adapter.getCount();
        }

        private int itemSize() {
            Drawable icon = mNormalResId > 0 ? ContextCompat.getDrawable(getContext(), mNormalResId) : null;
            return icon != null ? Math.max(icon.getIntrinsicWidth(), icon.getIntrinsicHeight()) : mRadius * 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = itemSize();
            int length = count() * size + Math.max(0, count() - 1) * mIndicatorPadding;
            boolean horizontal = mOrientation == Orientation.HORIZONTAL;
            setMeasuredDimension(horizontal ? length : size, horizontal ? size : length);
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            int size = itemSize();
            for (int i = 0; i < count(); i++) {
                boolean focused = i == mViewPager.getCurrentItem();
                int offset = i * (size + mIndicatorPadding);
                int left = mOrientation == Orientation.HORIZONTAL ? offset : 0;
                int top = mOrientation == Orientation.HORIZONTAL ? 0 : offset;
                int resId = focused ? mFocusResId : mNormalResId;
                Drawable icon = resId > 0 ? ContextCompat.getDrawable(getContext(), resId) : null;
                if (icon != null) {
                    icon.setBounds(left, top, left + size, top + size);
                    icon.draw(canvas);
                } else {
                    mPaint.setColor(focused ? mFocusColor : mNormalColor);
                    canvas.drawCircle(left + size / 2f, top + size / 2f, mRadius, mPaint);
                }
            }
        }
    }
}
