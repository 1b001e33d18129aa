/*
 * Shows one user tile: a circle-cropped avatar, a nickname, an optional red dot and an optional
 * count badge. The constructors inflate the layout and find the views, and setBean fills them from
 * a user bean.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CircleTemplate800Cell;
import com.allavio.widget.image.transformation.CircleTransformation;

public class CircleTemplateView800 extends ConstraintLayout {
    private EpetImageView mPhotoView;
    private View mRedView;
    private EpetTextView mNumberView;
    private EpetTextView mUserNameView;

    public CircleTemplateView800(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView800(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView800(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * The circle transformation is configured once here, so every avatar loaded later through
     * setBean is cropped round.
     */
    private void initView(@NonNull Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_800_layout, this, true);
        mPhotoView = findViewById(R.id.content_circle_template_800_photo);
        mPhotoView.configTransformation(new CircleTransformation());
        mRedView = findViewById(R.id.content_circle_template_800_red);
        mNumberView = findViewById(R.id.content_circle_template_800_number);
        mUserNameView = findViewById(R.id.content_circle_template_800_title);
    }

    /**
     * The dot and the badge are set to INVISIBLE rather than GONE, so they keep their space and
     * the avatar and name stay in place whether they show or not. The badge appears only for a
     * positive count: a count of 3 shows "3", while 0 or a negative count hides it.
     */
    public void setBean(CircleTemplate800Cell.UserBean bean) {
        mPhotoView.setImageBean(bean.getAvatar());
        mUserNameView.setText(bean.getNickname());
        if (bean.isShowRed()){
            mRedView.setVisibility(View.VISIBLE);
        } else {
            mRedView.setVisibility(View.INVISIBLE);
        }
        if (bean.getMarkNum() > 0){
            mNumberView.setVisibility(View.VISIBLE);
            mNumberView.setText(String.valueOf(bean.getMarkNum()));
        }else {
            mNumberView.setVisibility(View.INVISIBLE);
        }
    }
}
