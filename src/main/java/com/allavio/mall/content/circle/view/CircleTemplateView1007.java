/*
 * Draws a horizontal header with a user photo, pet photos, a title and a description, taking its
 * content from a CircleTemplate1007Cell.DataBean and a pet list. setBean fills the views and then
 * recomputes the bottom padding from whether the pet age text is empty. The padding therefore
 * always matches the most recent bean.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.pet.PetPhotoView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CirclePetBean;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1007Cell;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class CircleTemplateView1007 extends LinearLayout {
    private PetPhotoView mPhotoView;
    private EpetTextView mTitleView;
    private EpetTextView mDescView;
    /**
     * The initial 10 is overwritten in initView with 8dp converted to pixels. It is used only as
     * the bottom padding when a pet age is present.
     */
    private int dpSpace = 10;
    /**
     * Both hold 12dp in pixels and are kept so that setBean can reapply the same top and side
     * padding whenever it changes the bottom.
     */
    private int paddingTop,paddingSide;

    public CircleTemplateView1007(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1007(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1007(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        this.dpSpace = ScreenUtils.dip2px(context, 8.0f);
        this.paddingTop = ScreenUtils.dip2px(context,12.0f);
        this.paddingSide = ScreenUtils.dip2px(context,12.0f);
        super.setPadding(paddingSide, paddingTop, paddingSide, 0);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1007_layout, this, true);
        mPhotoView = findViewById(R.id.content_person_template_1007_photo);
        mTitleView = findViewById(R.id.content_person_template_1007_title);
        mDescView = findViewById(R.id.content_person_template_1007_desc);
    }

    public void setBean(CircleTemplate1007Cell.DataBean dataBean, List<CirclePetBean> petList) {
        // dataBean is dereferenced with no check, so callers must pass a non-null bean.
        mPhotoView.setUserPhoto(dataBean.getAvatar());
        mPhotoView.setPetPhotos(petList);
        mTitleView.setTextGone(dataBean.getDate());
        mDescView.setTextGone(dataBean.getPt_age());
        // Both branches set all four sides, so calling setBean again with a different bean
        // switches the bottom between 0 and dpSpace without leaving stale padding.
        if(TextUtils.isEmpty(dataBean.getPt_age())) {
            super.setPadding(paddingSide, paddingTop, paddingSide, 0);
        }else{
            super.setPadding(paddingSide, paddingTop, paddingSide, dpSpace);
        }
    }
}
