/*
 * Displays one image: the constructors inflate a layout holding a single image view, and setBean
 * passes an ImageBean straight to it for loading.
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

public class CircleTemplateView1016 extends FrameLayout {

    private EpetImageView mImageView;


    public CircleTemplateView1016(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1016(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    };

    public CircleTemplateView1016(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1016_layout,this,true);
        // The lookup happens once per construction, so setBean can be called again and again on
        // the same instance to swap the image without inflating anything further.
        mImageView = findViewById(R.id.content_circle_template_image);
    }


    public void setBean(ImageBean imageBean){
        mImageView.setImageBean(imageBean);
    }

}
