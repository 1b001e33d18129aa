/*
 * Draws a row or column of page markers for a ViewPager or ViewPager2, with the current page
 * highlighted by a focus circle or bitmap. Binding through setViewPager or setViewPager2 records
 * which pager is the source, and getChildItemCount and getViewPagerCurrent read count and position
 * from it. Page callbacks from either pager reach the same listener methods, which store the
 * scroll offset and state and request redraws. onDraw lays the markers out from orientation,
 * gravity, padding, margins and spacing; the setters only store values, which take effect on the
 * next draw.
 */
package com.allavio.widget.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final int DEFAULT_RADIUS = 3;  // 默认圆点的半径
    private ViewPager viewPager;            // ViewPager实例
    private ViewPager2 viewPager2;
    /**
     * 0 before any binding, 1 for ViewPager, 2 for ViewPager2; the last binding call decides which
     * pager count and position are read from.
     */
    private int viewPagerMode = 0;
    private final int mViewPagerMode1 = 1;
    private final int mViewPagerMode2 = 2;
    private Orientation orientation;        // 指示器的方向
    private int radius;                     // 圆点半径
    /**
     * Zero means unset: the first draw replaces it with the item width.
     */
    private int indicatorPadding;            // 圆点间距
    private int gravity;                    // 指示器在View中的位置
    private boolean animateIndicator;       // 是否显示动画
    /**
     * Fraction of the way to the next page from the last onPageScrolled, used only when
     * animateIndicator is true.
     */
    private float pageOffset;               // 页面偏移的百分比
    private int scrollState;                // 滑动状态
    private int focusColor;                 // 选中时的颜色
    private int normalColor;                // 未选中时的颜色
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;
    private Paint paintStroke;              // 负责绘制指示器外圆的Paint
    private Paint paintFill;                // 负责绘制指示器填充部分的Paint
    private Bitmap focusBitmap;
    private Bitmap normalBitmap;
    /**
     * Pixel value of DEFAULT_RADIUS dp, used for layout when radius is 0.
     */
    private float defaultRadius;            // 默认圆点大小， 单位为dp




    public ViewPagerIndicator(Context context) {
        super(context);
        initViews();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }




    /**
     * 初始化View
     */
    private void initViews() {
        this.paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paintStroke.setStyle(Paint.Style.STROKE);
        this.paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paintFill.setStyle(Paint.Style.FILL);
        this.defaultRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS,
                getResources().getDisplayMetrics());
    }

    /**
     * 关联ViewPager
     *
     * @param viewPager viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPagerMode = mViewPagerMode1;
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    /**
     * 关联ViewPager2
     *
     * @param viewPager2 viewPager2
     */
    public void setViewPager2(ViewPager2 viewPager2) {
        this.viewPagerMode = mViewPagerMode2;
        this.viewPager2 = viewPager2;
        // Each callback forwards to this view's ViewPager listener methods, so both pager types
        // update the same pageOffset and scrollState.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(i, positionOffset, positionOffsetPixels);
                ViewPagerIndicator.this.onPageScrolled(i, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                ViewPagerIndicator.this.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                super.onPageScrollStateChanged(i);
                ViewPagerIndicator.this.onPageScrollStateChanged(i);
            }
        });
    }

    private int getChildItemCount() {
        int viewPagerItemCount = 0;
        // Returns 0 when unbound or without an adapter, which makes onDraw draw nothing.
        if(viewPagerMode == mViewPagerMode1 && viewPager != null && viewPager.getAdapter() != null) {
            viewPagerItemCount = this.viewPager.getAdapter().getCount();
        }else if(viewPagerMode == mViewPagerMode2 && viewPager2 != null && viewPager2.getAdapter() != null) {
            viewPagerItemCount = this.viewPager2.getAdapter().getItemCount();
        }
        return viewPagerItemCount;
    }

    private int getViewPagerCurrent() {
        int current = 0;
        if(viewPagerMode == mViewPagerMode1 && viewPager != null) {
            current = this.viewPager.getCurrentItem();
        }else if(viewPagerMode == mViewPagerMode2 && viewPager2 != null ) {
            current = this.viewPager2.getCurrentItem();
        }
        return current;
    }

    /**
     * 通过手势滑动页面，更新指示器的位置和状态
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewPagerItemCount = getChildItemCount();
        if (viewPagerItemCount == 0) {
            return;
        }
        // 以指示器方向为主轴：start/end 为主轴两端的偏移，top/bottom 为交叉轴两端的偏移
        int viewWidth;
        int viewHeight;
        int startOffset;
        int endOffset;
        int topOffset;
        int bottomOffset;
        // For vertical orientation width and height are swapped and the offsets rotated, so the
        // same main-axis arithmetic serves both; the stroke width is always added to the offset on
        // the view's bottom edge.
        if (orientation == Orientation.HORIZONTAL) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            startOffset = getPaddingLeft() + marginLeft;
            endOffset = getPaddingRight() + marginRight;
            topOffset = getPaddingTop() + marginTop;
            bottomOffset = (int) paintStroke.getStrokeWidth() + getPaddingBottom() + marginBottom;
        } else {
            viewWidth = getHeight();
            viewHeight = getWidth();
            startOffset = getPaddingTop() + marginTop;
            endOffset = (int) paintStroke.getStrokeWidth() + getPaddingBottom() + marginBottom;
            topOffset = getPaddingLeft() + marginLeft;
            bottomOffset = getPaddingRight() + marginRight;
        }
        float itemWidth = getItemWidth();
        // 图片指示器占一个单位宽度，圆点指示器占直径
        int x = isDrawResIndicator() ? 1 : 2;
        // Unset spacing defaults to one item width and is written back, so later draws keep it.
        // Example: radius 10 without bitmaps gives itemWidth 10, itemSize 20 and spacing 10, a
        // step of 30 between centres.
        if (indicatorPadding == 0) {
            indicatorPadding = (int) itemWidth;
        }
        // top为交叉轴方向的偏移，left为指示器开始处的偏移
        float top = topOffset;
        float left = startOffset;
        float itemSize = x * itemWidth;
        // Distance from the first marker's position to the last one's. Example: 4 pages with step
        // 30 give 90; centred in a 300-pixel main axis with no offsets, left is (300 - 90) / 2 =
        // 105 and centres fall at 105, 135, 165 and 195.
        float baseIndicatorWidth = (viewPagerItemCount - 1) * (indicatorPadding + itemSize);
        int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

        // With gravity 0 no case matches, and the markers start at startOffset and topOffset.
        switch (horizontalGravity) {
            case Gravity.CENTER_HORIZONTAL:
                left = (viewWidth - startOffset - endOffset - baseIndicatorWidth) / 2f;
                break;
            case Gravity.LEFT:
                left += itemWidth;
                break;
            case Gravity.RIGHT:
                // In vertical orientation horizontal gravity addresses the cross axis, so RIGHT
                // moves top instead of left.
                if (orientation == Orientation.HORIZONTAL) {
                    left = viewWidth - endOffset - baseIndicatorWidth - itemWidth;
                }
                if (orientation == Orientation.VERTICAL) {
                    top = viewHeight - bottomOffset - itemWidth;
                }
                break;
        }

        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                top = (viewHeight - bottomOffset - topOffset - itemWidth) / 2f;
                break;
            case Gravity.TOP:
                top += itemWidth;
                break;
            case Gravity.BOTTOM:
                // In horizontal orientation BOTTOM places markers one item height above the bottom
                // offset; in vertical orientation it shifts the start along the main axis so the
                // column ends at the end offset.
                if (orientation == Orientation.HORIZONTAL) {
                    top = viewHeight - bottomOffset - getItemHeight();
                }
                if (orientation == Orientation.VERTICAL) {
                    left = viewWidth - endOffset - baseIndicatorWidth;
                }
                break;
        }
        //针对CENTER的特殊处理
        if (horizontalGravity == Gravity.CENTER_HORIZONTAL
                && verticalGravity == Gravity.CENTER_VERTICAL) {
            top = (viewHeight - bottomOffset - topOffset - itemWidth) / 2f;
        }
        // 绘制时圆角半径的大小去除边界部分
        float radius = this.radius;
        // Circles are filled at the radius minus half the stroke, so the ring drawn at the full
        // radius sits on the fill's edge. Example: radius 10 and stroke 2 fill at 9 and ring at
        // 10; with no stroke the two radii match and no ring is drawn.
        if (paintStroke.getStrokeWidth() > 0) {
            radius -= paintStroke.getStrokeWidth() / 2;
        }
        //开始绘制并填充颜色
        for (int i = 0; i < viewPagerItemCount; i++) {
            float cx = i * (indicatorPadding + itemSize) + left;
            float cy = top;
            // Positions are computed along the main axis and swapped into x and y for vertical
            // orientation.
            if (orientation != Orientation.HORIZONTAL) {
                float temp = cx;
                cx = cy;
                cy = temp;
            }
            if (isDrawResIndicator()) {
                // The current page's normal bitmap is skipped because the focus bitmap is drawn on
                // that spot afterwards.
                if(i == getViewPagerCurrent()) {
                    continue;
                }
                // Bitmaps are drawn with their top-left corner at the computed point, while
                // circles are centred on it.
                canvas.drawBitmap(normalBitmap, cx, cy, paintFill);
            } else {
                // 只有填充色的alpha值大于0时才进行颜色填充
                if (paintFill.getAlpha() > 0) {
                    paintFill.setColor(normalColor);
                    canvas.drawCircle(cx, cy, radius, paintFill);
                }
                // 当圆环半径不等于圆角半径时，才进行圆环的绘制
                if (radius != this.radius) {
                    canvas.drawCircle(cx, cy, this.radius, paintStroke);
                }
            }
        }
        // 绘制目前选中页面对应的指示器
        float focusOffset = getViewPagerCurrent() * (itemSize + indicatorPadding);
        if (animateIndicator) {
            focusOffset += pageOffset * itemWidth;
        }
        float cx;
        float cy;
        if (orientation == Orientation.HORIZONTAL) {
            cx = left + focusOffset;
            cy = top;
        } else {
            cx = top;
            cy = left + focusOffset;
        }

        // The focus marker is drawn after all others, so it lies on top.
        if (isDrawResIndicator()) {
            canvas.drawBitmap(focusBitmap, cx, cy, paintStroke);
        } else {
            paintFill.setColor(focusColor);
            canvas.drawCircle(cx, cy, this.radius, paintFill);
        }
    }

    private boolean isDrawResIndicator(){
        return focusBitmap != null && normalBitmap != null;
    }

    /**
     * Main-axis size of one marker: the wider of the two bitmaps, or for circles the radius
     * (defaultRadius when radius is 0).
     */
    private float getItemWidth(){
        if(isDrawResIndicator()){
            return Math.max(focusBitmap.getWidth(), normalBitmap.getWidth());
        }
        return radius == 0 ? defaultRadius : radius;
    }

    private float getItemHeight(){
        if(isDrawResIndicator()){
            return Math.max(focusBitmap.getHeight(), normalBitmap.getHeight());
        }
        return radius == 0 ? defaultRadius : radius;
    }

    /**
     * 此方法用来监听viewPager滑动的状态，根据滑动参数更新指示器状态
     */
    @Override
    public void onPageScrolled(int i, float vpOffset, int vpOffsetPx) {
        this.pageOffset = vpOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int i) {
        // Redraws on selection only when the last reported state is idle; during a scroll
        // onPageScrolled already invalidates on every callback.
        if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }


    /**
     * 设置指示器的方向
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * 设置指示器圆角半径
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }


    /**
     * 设置指示器圆点之间的间距
     */
    public void setIndicatorPadding(int margin) {
        this.indicatorPadding = margin;
    }

    /**
     * 设置选中指示点的填充色
     */
    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
    }

    /**
     * 设置未选中指示点的填充色
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * 设置圆环的颜色
     */
    public void setStrokeColor(int color) {
        paintStroke.setColor(color);
    }

    /**
     * 设置圆环宽度
     */
    public void setStrokeWidth(int width) {
        paintStroke.setStrokeWidth(width);
    }

    /**
     * 设置指示器在View中的位置
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 设置指示器图标(选中)
     */
    public void setFocusResId(int resId) {
        try {
            // If decoding throws, the trace is printed and the earlier bitmap stays; both bitmaps
            // must be non-null for bitmap markers to be drawn instead of circles.
            this.focusBitmap = BitmapFactory.decodeResource(getResources(), resId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置指示器图标(没选中)
     */
    public void setNormalResId(int resId) {
        try {
            this.normalBitmap = BitmapFactory.decodeResource(getResources(), resId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置指示器图标(选中)
     */
    public void setFocusIcon(Bitmap bitmap) {
        // Passing null switches drawing back to circles.
        this.focusBitmap = bitmap;
    }

    /**
     * 设置指示器图标(没选中)
     */
    public void setNormalIcon(Bitmap bitmap) {
        this.normalBitmap = bitmap;
    }

    /**
     * 设置边距
     */
    public void setMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }


    public enum Orientation {
        HORIZONTAL,     // 横向:水平
        VERTICAL        // 纵向:垂直
    }
}
