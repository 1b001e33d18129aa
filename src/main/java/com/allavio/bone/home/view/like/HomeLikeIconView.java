/*
 * Home-page like icon that fills the two status hooks of LikeActionAnimView with fixed drawables,
 * one for the not-liked state and one for the liked state.
 */
package com.allavio.bone.home.view.like;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.allavio.bone.home.R;
import com.allavio.mall.content.widget.like.LikeActionAnimView;

public class HomeLikeIconView extends LikeActionAnimView {
    public HomeLikeIconView(Context context) {
        super(context);
    }

    public HomeLikeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLikeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hook for the not-liked state; it loads the drawable from resources each time it runs.
     */
    @Override
    protected void statusDefault() {
        this.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_icon_like_anim_1));
    }

    @Override
    protected void statusLiked() {
        this.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_icon_like_anim_3));
    }
}
