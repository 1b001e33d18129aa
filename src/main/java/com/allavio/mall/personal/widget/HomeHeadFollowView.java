/*
 * An image view that shows one of four follow-state drawables, chosen by the integer passed to
 * setStatus.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.allavio.mall.personal.R;

public class HomeHeadFollowView extends AppCompatImageView {
    public HomeHeadFollowView(Context context) {
        super(context);
    }

    public HomeHeadFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeadFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Statuses 1, 2 and 3 each select their own drawable, while 0 and every other value, negatives
     * included, share one drawable. Each call replaces the current drawable, so the last status
     * set is the one shown. For example, setStatus(7) looks the same as setStatus(0).
     */
    public void setStatus(int status){
        switch (status){
            case 1:{
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_ed_130_84));
            }
                break;

            case 2:{
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_each_130_84));
            }
            break;

            case 3:{
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_hg_130_84));
            }
            break;

            case 0:
            default:{
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_un_130_84));
            }
            break;
        }
    }
}
