/*
 * Image view for a lucky-day cell background that shows one of four drawables chosen from a
 * selected flag and a today flag.
 */
package com.allavio.pet.life.cp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.allavio.pet.life.R;

public class LuckDayItemBgView extends AppCompatImageView {
    public LuckDayItemBgView(Context context) {
        super(context);
    }

    public LuckDayItemBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckDayItemBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each of the four flag combinations maps to its own drawable, with the border variants used
     * for today. The drawable is fetched again on every call, even when the flags are unchanged.
     */
    public void setStatus(boolean isSelect, boolean isToday) {
        if (isSelect) {//被选中了
            if (isToday) {
                this.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_luck_day_item_bg_border__bg));
            } else {
                this.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_luck_day_item_bg_bg));
            }
        } else {
            if (isToday) {
                this.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_luck_day_item_bg_border));
            } else {
                this.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_luck_day_item_bg));
            }
        }
    }
}
