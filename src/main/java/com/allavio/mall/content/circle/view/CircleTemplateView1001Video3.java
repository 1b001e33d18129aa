/*
 * Shows a video's cover in a rounded frame half the screen's height tall, choosing the scale type
 * by the cover's size mode. initViews fixes the frame size once; bindData clears the image when
 * the cover is missing, otherwise sets the scale type and binds the cover, and
 * setOnClickCircleVideoListener attaches a tap listener to the cover view.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Video;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class CircleTemplateView1001Video3 extends FrameLayout {
    private EpetImageView videoFaceImageView;

    public CircleTemplateView1001Video3(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView1001Video3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView1001Video3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_video_3_layout, this, true);
        RoundFrameLayout roundFrameLayout = findViewById(R.id.content_ct_1001_video_3_group);
        videoFaceImageView = findViewById(R.id.content_ct_1001_video_3_face);
        //设置视频区域高度为屏幕高度的一半
        ViewUtils.setViewSize(roundFrameLayout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceServiceImpl.newInstance().getScreenHeight() / 2
        );
    }

    public void bindData(CircleTemplate1001Video video) {
        ImageBean image = video.getPic();
        if (image == null || image.isEmpty()) {
            // Clearing the drawable stops a previous bind's cover from staying visible when the
            // new video has none.
            videoFaceImageView.setImageDrawable(null);
            return;
        }
        // Modes 1 and 3 fit the whole image inside the frame; any other mode, 2 included, crops it
        // to fill the frame.
        if (image.getSizeMode() == 3 || image.getSizeMode() == 1) {
            videoFaceImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            videoFaceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        videoFaceImageView.setImageBean(image);
    }

    /**
     * The cover view is found during construction, so this may be called before or after bindData.
     */
    public void setOnClickCircleVideoListener(OnClickListener onClickListener) {
        if (videoFaceImageView != null) {
            videoFaceImageView.setOnClickListener(onClickListener);
        }
    }
}
