/*
 * Shows one picture through a CircleSingleImageView inflated from its own layout, filled from the
 * pic of a CircleTemplate1001Live bean.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.common.widget.image.CircleSingleImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Live;

public class CircleTemplateView1001SingleImage extends FrameLayout {
    private CircleSingleImageView imageView;

    public CircleTemplateView1001SingleImage(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001SingleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001SingleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this frame, so the image view can be found right after.
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_single_image_layout, this, true);
        imageView = findViewById(R.id.content_circle_template_single_image);
    }

    /**
     * Only the picture is taken from the bean; there is no null check, so the caller must pass a
     * bean.
     */
    public void setBean(CircleTemplate1001Live bean){
        imageView.setImageBean(bean.getPic());
    }
}
