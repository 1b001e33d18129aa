/*
 * Shows a birthday card with a background image, a title and a description from one bean. The
 * layout is inflated and its three child views are looked up once at construction. setBean fills
 * all three and sets this layout's background color only when the bean's color string passes
 * ColorUtils.isColor, so an invalid or missing color keeps whatever background was already there.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1008Cell;
import com.allavio.util.util.ColorUtils;

public class CircleTemplateView1008 extends ConstraintLayout {
    //用于显示庆祝图片的View
    private EpetImageView mPhotoView;
    //标题文字
    private EpetTextView mTitleView;
    //描述文字
    private EpetTextView mDescView;



    public CircleTemplateView1008(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1008(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1008(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1008_layout, this, true);
        mPhotoView = findViewById(R.id.content_circle_template_1008_image);
        mTitleView = findViewById(R.id.content_circle_template_1008_title);
        mDescView = findViewById(R.id.content_circle_template_1008_desc);
    }


    /**
     * bean must be non-null; every field is read from it without checks.
     */
    public void setBean(CircleTemplate1008Cell.BirthdayBean bean) {
        mPhotoView.setImageBean(bean.getBackground_image());
        mTitleView.setText(bean.getTitle());
        mDescView.setText(bean.getDesc());
        // Checking first keeps Color.parseColor, which throws IllegalArgumentException on an
        // unknown color string, from failing on bad input; the color is applied to this container
        // itself.
        if(ColorUtils.isColor(bean.getBackground_color())){
            super.setBackgroundColor(Color.parseColor(bean.getBackground_color()));
        }
    }

}
