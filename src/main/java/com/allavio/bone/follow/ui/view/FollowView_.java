/*
 * Image view that swaps its drawable by an integer status: 1, 2 and 3 each pick their own follow
 * drawable, and every other value, including 0 and negatives, falls back to the
 * resource_3x_follow_un drawable.
 */
package com.allavio.bone.follow.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.allavio.bone.follow.R;

public class FollowView_ extends AppCompatImageView {

    public FollowView_(@NonNull Context context) {
        super(context);
    }

    public FollowView_(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowView_(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces the current image with a drawable that ContextCompat loads through the
     * view's own context, so that context's theme applies. For example, setStatus(5) matches no
     * case and shows resource_3x_follow_un.
     */
    public void setStatus(int status){
        switch (status){
            case 1:
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_ed));
                break;
            case 2:
                setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_each));
                break;
            case 3:
                super.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_hg));
                break;
            default:
                super.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_follow_un));
                break;
        }
    }
}
