/*
 * Calendar day cell with two looks: a selected background that takes precedence, and a highlighted
 * background shown only when the cell is not selected. setItemSelected is the public entry point
 * that picks between them and sets the matching flags.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.shop.R;

/**
 * @描述 日期view 拥有可选中和高亮状态
 */
public class TravelCalendarLLayout extends LinearLayout {

    private Drawable mHighLightDrawable;
    private Drawable mSelectedDrawable;


    //是否是可选择的  true表示的是可以选中
    private boolean isHighLight = false;




    //被选中的
    private boolean isSelected = false;

    public TravelCalendarLLayout(Context context) {
        super(context);
        init(context);
    }

    public TravelCalendarLLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TravelCalendarLLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Both drawables are loaded once per view and reused on every state change.
        mHighLightDrawable = ContextCompat.getDrawable(context, R.drawable.shop_shape_rectangle_solid_ffbe5_border_dotted_line_ffd600_corner_5);
        mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.shop_shape_rectangle_solid_ffd600_border_no_corner_5);


    }
    /**
     * Private, so callers reach the highlight look only through setItemSelected.
     */
    private void setItemHighLight(boolean highLight){
        setHighLight(highLight);
        if(isHighLight()){
            setBackground(mHighLightDrawable);
        }else{
            setBackground(null);
        }
    }

    /**
     * Selection wins. (true, any) shows the selected drawable and leaves isHighLight at its old
     * value. (false, true) shows the highlight drawable, and (false, false) clears the background.
     */
    public void setItemSelected(boolean selected ,boolean highLight){
        setSelected(selected);
        if(isSelected()){
            setBackground(mSelectedDrawable);
        }else{
            setItemHighLight(highLight);
        }
    }

    public boolean isHighLight() {
        return isHighLight;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only the flag; the background is updated by setItemHighLight.
     */
    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }



    /**
     * Keeps selection in this field without calling super, so View's own selected state is not
     * touched.
     */
    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
