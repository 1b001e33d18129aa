/*
 * Compact link row: a full-width, 50 dp high horizontal LinearLayout with a fixed background
 * drawable, holding a thumbnail and a title. It is filled from the same link bean type as the
 * other link view but shows only picture and title.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Link;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class CircleTemplateView1001LinkWechat extends LinearLayout {

    private EpetImageView mActivityImage;
    private EpetTextView mActivityText;

    public CircleTemplateView1001LinkWechat(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001LinkWechat(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001LinkWechat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_link_wechat_layout, this, true);

        // Children are centered vertically, and the 5 dp padding below is applied on all four
        // sides.
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_f8f8f8_border_no_corner_5));
        int padding = ScreenUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);
        // These 50 dp params are only a default; a parent that adds this view with its own layout
        // params replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 50))   );

        mActivityImage = findViewById(R.id.content_circle_template_1001_link_wechat_image);
        mActivityText = findViewById(R.id.content_circle_template_1001_link_wechat_text);

        // The thumbnail is given a center crop followed by the 5 dp radius border transformation,
        // in that order.
        mActivityImage.configTransformations(
                new CenterCrop(),
                new RadiusBorderTransformation(ScreenUtils.dip2px(context, 5))
        );
    }

    /**
     * Only the picture and title are used, so the time and link target on the bean are ignored; a
     * null bean throws.
     */
    public void setBean(CircleTemplate1001Link bean){
        mActivityImage.setImageBean(bean.getPic());
        mActivityText.setText(bean.getTitle());
    }
}
