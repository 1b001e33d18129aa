/*
 * Shows an icon stacked above a text, centred in a vertical layout, with both set together by
 * setBean.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

//icon加文字模板
public class CircleTemplateView1017 extends LinearLayout {
    private EpetImageView mIconView;
    private EpetTextView mTextView;

    public CircleTemplateView1017(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1017(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1017(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Vertical orientation with centre gravity stacks the inflated icon and text and centres
        // the pair within this view's bounds.
        super.setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1017_layout,this,true);
        mIconView = findViewById(R.id.content_circle_template_1017_icon);
        mTextView = findViewById(R.id.content_circle_template_1017_text);
    }

    /**
     * Both values go straight to the views with no null handling here, and each call replaces both
     * the icon and the title.
     */
    public void setBean(ImageBean iconImage, String title) {
        mIconView.setImageBean(iconImage);
        mTextView.setText(title);
    }
}
