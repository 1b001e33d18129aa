/*
 * Shows one of four follow-state icons, chosen by an integer status.
 */
package com.allavio.bone.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.allavio.bone.home.R;

public class HomeHeadFollowView extends AppCompatImageView {
    public HomeHeadFollowView(Context context) {
        super(context);
    }

    public HomeHeadFollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeadFollowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Status 1, 2 and 3 each select their own icon. Any other value, including 0 and negative
     * numbers, falls back to the "follow_un" icon. The drawable is loaded from resources again on
     * every call.
     */
    public void setStatus(int status){
        switch (status){
            case 1:{
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_ed_130_84));
            }break;
            case 2:{
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_each_130_84));
            }break;
            case 3:{
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_hg_130_84));
            }break;
            default:{
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_un_130_84));
            }break;
        }
    }
}
