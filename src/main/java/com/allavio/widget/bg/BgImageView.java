/*
 * An AppCompatImageView whose background, not its image, is a rounded, optionally stroked drawable
 * built by a BackGroundHelper from the bt_* attributes of the BgImageView styleable.
 */
package com.allavio.widget.bg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.widget.R;

public class BgImageView extends AppCompatImageView {
    private final BackGroundHelper mBackGroundHelper = new BackGroundHelper();

    public BgImageView(Context context) {
        this(context, null);
    }

    public BgImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * This is called from the constructor, so a subclass override runs before that subclass's own
     * field initializers; initImageAttribute recycles the array before setBackground uses the
     * parsed fields.
     */
    protected void initViews(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BgImageView);
        mBackGroundHelper.initImageAttribute(context, typedArray);
        mBackGroundHelper.setBackground(this);
    }

    /**
     * 设置背景颜色和圆角
     */
    public void setBackground(int bgColor, int strokeColor, int strokeWidth, float radius) {
        // Replaces the background at once without updating the helper's stored values.
        mBackGroundHelper.setBackground(this, bgColor, strokeColor, strokeWidth, radius);
    }

    /**
     * 设置背景颜色和圆角
     */
    public void setBackground(int bgColor, int strokeColor, int strokeWidth, float[] radius) {
        mBackGroundHelper.setBackground(this, bgColor, strokeColor, strokeWidth, radius);
    }
}
