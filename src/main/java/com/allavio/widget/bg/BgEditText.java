/*
 * An AppCompatEditText that gets a rounded, optionally stroked background from the bt_* attributes
 * of the BgEditText styleable, through a BackGroundHelper owned by each instance.
 */
package com.allavio.widget.bg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.allavio.widget.R;

public class BgEditText extends AppCompatEditText {
    private final BackGroundHelper mBackGroundHelper = new BackGroundHelper();

    public BgEditText(Context context) {
        this(context, null);
    }

    public BgEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This runs after super, so a drawable built here replaces any background the superclass
        // set from XML; initEditTextAttribute recycles typedArray before setBackground reads the
        // parsed fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BgEditText);
        mBackGroundHelper.initEditTextAttribute(context, typedArray);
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
