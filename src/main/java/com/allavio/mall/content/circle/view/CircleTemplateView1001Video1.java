/*
 * Shows a video's cover image, choosing between two layouts by the cover's size mode. bindData
 * clears the container and returns with nothing shown when the cover is missing or empty;
 * otherwise it inflates the chosen layout and binds the image into that layout's cover view. Click
 * handling attaches to that cover view, so the order of calls matters.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Video;

public class CircleTemplateView1001Video1 extends FrameLayout {
    private EpetImageView videoFaceImageView;

    public CircleTemplateView1001Video1(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView1001Video1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView1001Video1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Nothing is inflated here; the layout is chosen on each bind instead.
     */
    private void initViews(Context context) {

    }

    public void bindData(CircleTemplate1001Video video) {
        // Removing all children first keeps repeated binds from stacking one layout on another.
        super.removeAllViews();
        ImageBean image = video.getPic();
        if (image == null || image.isEmpty()) {
            return;
        }
        // Size mode 2 picks the _v layout; mode 3 and every other value pick the _h layout.
        if (image.getSizeMode() == 2) {//竖屏视频
            LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_video_1_v_layout, this, true);
        } else if (image.getSizeMode() == 3) {//横屏视频
            LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_video_1_h_layout, this, true);
        } else {//横屏视频
            LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_video_1_h_layout, this, true);
        }
        videoFaceImageView = findViewById(R.id.content_ct_1001_1_video);
        videoFaceImageView.setImageBean(image);
    }

    /**
     * Attaches only to the cover view made by the latest bindData, so it must be called after each
     * bind: before the first bind that shows a cover it does nothing, and a rebind builds a new
     * view without the listener.
     */
    public void setOnClickCircleVideoListener(OnClickListener onClickListener) {
        if (videoFaceImageView != null) {
            videoFaceImageView.setOnClickListener(onClickListener);
        }
    }
}
