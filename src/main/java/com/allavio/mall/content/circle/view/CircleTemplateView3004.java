/*
 * Lays out a time label and an image side by side in a horizontal row. initView inflates the
 * layout and wires the image so a tap opens the publish-circle page. setBean fills both views, and
 * it can be called again to rebind without touching the click handler.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

public class CircleTemplateView3004 extends LinearLayout {

    private EpetTextView mTime;
    private EpetImageView mImage;
    public CircleTemplateView3004(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3004(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3004(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // The orientation is set before inflating, so the children attached from the layout are
        // placed left to right.
        super.setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3004_layout,this,true);
        mTime = findViewById(R.id.content_pet_home_template_3004_time);
        mImage = findViewById(R.id.content_pet_home_template_3004_image);
        // The lambda captures the constructor's context and always passes "note" to
        // EpetRouter.goPublishCircle, whatever bean is bound later.
        mImage.setOnClickListener(v-> EpetRouter.goPublishCircle(context, "note"));
    }

    /**
     * The time text and the image bean are each passed on as given. The click behaviour stays the
     * same across calls.
     */
    public void setBean(String time, ImageBean image){
        mTime.setText(time);
        mImage.setImageBean(image);
    }
}
