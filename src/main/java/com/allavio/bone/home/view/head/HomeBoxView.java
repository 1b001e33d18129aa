/*
 * A box icon with a badge dot. bindData sets the icon image from the bean and shows the badge only
 * when isRedDot() is true; a null bean hides the badge but leaves whatever image the icon already
 * had. initViews is protected and runs from every constructor.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.decoration.HomeBoxBean;
import com.allavio.mall.common.widget.EpetImageView;

public class HomeBoxView extends FrameLayout {

    private EpetImageView mBoxView;

    private View boxBadgeView;

    public HomeBoxView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_head_box_view_layout, this, true);
        mBoxView = (EpetImageView) findViewById(R.id.home_main_head_box_icon);
        boxBadgeView = findViewById(R.id.home_main_head_box_badge);
    }

    /**
     * Example: a bean with isRedDot() false sets the image and hides the badge; a later call with
     * null keeps that image on the icon.
     */
    public void bindData(HomeBoxBean bean) {
        //无数据隐藏角标
        if (null == bean) {
            boxBadgeView.setVisibility(View.GONE);
        } else {
            mBoxView.setImageBean(bean.getBean());
            boxBadgeView.setVisibility(bean.isRedDot() ? View.VISIBLE : View.GONE);
        }
    }

}
