/*
 * Calendar cell that shows a themed rectangle background when selected and clears its background
 * otherwise.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.shop.R;

public class ShotTimeCalendarLLayout extends LinearLayout {
    private Drawable mSelectedDrawable;


    //被选中的
    private boolean isSelected = false;

    public ShotTimeCalendarLLayout(Context context) {
        super(context);
        init(context);
    }

    public ShotTimeCalendarLLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShotTimeCalendarLLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_theme_border_no_corner_5dp);
    }

    public void setItemSelected(boolean selected) {
        // setSelected only stores the flag and the background is swapped here. Calling setSelected
        // directly changes isSelected without redrawing.
        setSelected(selected);
        if (isSelected()) {
            setBackground(mSelectedDrawable);
        } else {
            // Deselecting removes the background entirely, including one set from XML.
            setBackground(null);
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
