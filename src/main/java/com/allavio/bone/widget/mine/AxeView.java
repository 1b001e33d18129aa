/*
 * Shows one animated axe image tied to a stack id. handlerAnimation records the id and loads the
 * animated WebP, isCurrentAxe matches against that id, and destroy clears the image.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 斧头视图
 */
public class AxeView extends FrameLayout {
    private EpetImageView mLumberingView;
    private String stackId;

    public AxeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AxeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AxeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.chat_camp_view_axe_layout, this, true);
        mLumberingView = findViewById(R.id.camp_axe_image);
    }

    public void handlerAnimation(String stackId) {
        this.stackId = stackId;
        mLumberingView.setVisibility(VISIBLE);
        mLumberingView.loadWebpRes(R.drawable.chat_camp_mine_lumbering, null);
    }

    /**
     * The argument must not be null because equals is called on it; until handlerAnimation runs,
     * the stored id is null and nothing matches.
     */
    public boolean isCurrentAxe(String stackId) {
        return stackId.equals(this.stackId);
    }

    /**
     * Only the drawable is released; the view itself stays in its parent.
     */
    public void destroy() {
        mLumberingView.setImageDrawable(null);
    }
}
