/*
 * Shows a horizontal row with a round avatar, a title and an unread badge, filled from a
 * CircleTemplate1020Cell.DataBean by bindData. initView applies 12dp of padding on the top and
 * sides, and nothing changes it afterwards. The badge's visibility is recomputed from the read
 * flag on every bind.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1020Cell;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class CircleTemplateView1020 extends LinearLayout {
    private EpetImageView mPhotoView;
    private EpetTextView mTitleView;
    private View mBadgeView;

    public CircleTemplateView1020(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1020(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1020(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.START|Gravity.TOP);
        int paddingTop = ScreenUtils.dip2px(context, 12.0f);
        int paddingSide = ScreenUtils.dip2px(context, 12.0f);
        super.setPadding(paddingSide,paddingTop,paddingSide,0);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1020_layout, this, true);
        mPhotoView = findViewById(R.id.content_circle_template_1020_photo);
        // Glide's CenterCrop scales the image to fill the view and crops the overflow; it is
        // listed before the circle transformation.
        mPhotoView.configTransformations(new CenterCrop(), new CircleTransformation());
        mTitleView = findViewById(R.id.content_circle_template_1020_title);
        mBadgeView = findViewById(R.id.content_circle_template_1020_badge);
    }

    public void bindData(CircleTemplate1020Cell.DataBean data) {
        // A null bean returns without touching the views, so they keep whatever the previous bind
        // set.
        if (data != null) {
            mPhotoView.setImageBean(data.getAvatar());
            mTitleView.setText(data.getTitle());
            // Only an is_read value of exactly 1 hides the badge; 0 or any other number shows it.
            if (data.getIs_read() == 1) {
                mBadgeView.setVisibility(GONE);
            }else{
                mBadgeView.setVisibility(VISIBLE);
            }
        }
    }
}
