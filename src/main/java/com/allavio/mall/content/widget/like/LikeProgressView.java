/*
 * Stacks a LikeView icon and a WaveView fill, inflated from one layout into this frame. Each
 * constructor ends in init, so both views exist before any setter can run. setSelected passes the
 * selected state down to the icon, and setLikeProgress drives the wave's fill level.
 */
package com.allavio.mall.content.widget.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.like.LikeView;
import com.allavio.mall.content.R;
import com.allavio.widget.WaveView;

/**
 * 点赞进度视图
 */
public class LikeProgressView extends FrameLayout {

    private LikeView mLikeIcon;
    private WaveView mLikeWave;

    public LikeProgressView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LikeProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LikeProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated layout is placed under this FrameLayout and
        // findViewById on this view finds its ids.
        LayoutInflater.from(context).inflate(R.layout.content_view_like_progress_layout, this, true);
        mLikeIcon = findViewById(R.id.like_icon);
        mLikeWave = findViewById(R.id.like_wave);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Keeps the icon's selected state in step with this container's.
        mLikeIcon.setSelected(selected);
    }

    public void setLikeProgress(float progress) {
        mLikeWave.setPercent(progress);
        mLikeWave.startAnim();
        // The wave still receives the value and starts animating first, and is then hidden as
        // INVISIBLE, keeping its space, when progress is zero or negative.
        mLikeWave.setVisibility(progress > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
