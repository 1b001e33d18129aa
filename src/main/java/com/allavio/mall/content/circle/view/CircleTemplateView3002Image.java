/*
 * Shows one image with centre crop and 5dp rounded corners in a full-width strip. The strip is as
 * tall as a quarter of the screen width minus 56dp. initView sets the transformations and the size
 * once, and setBean only passes the image bean on to the image view.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class CircleTemplateView3002Image extends FrameLayout {
    private EpetImageView imageView;

    public CircleTemplateView3002Image(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3002Image(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3002Image(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3002_image_layout, this, true);
        imageView = findViewById(R.id.content_circle_template_3002_image);
        imageView.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(context, 5)));

        // 28dp is taken off twice; for example, a 1080 px screen at a density of 3 loses 168 px,
        // leaving 912, so the strip is 228 px tall.
        int width = EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(context, 28f * 2);
        // The view sets its own layout params during construction, with match-parent width and the
        // computed height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 4));
    }

    public void setBean(ImageBean bean){
        imageView.setImageBean(bean);
    }
}
