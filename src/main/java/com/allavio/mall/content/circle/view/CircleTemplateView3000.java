/*
 * Shows a pet info line and a month-and-day date line for a pet home page entry, with both set
 * through setData. initView inflates the layout, requests full width with wrapped height, and adds
 * 15dp of bottom padding. It then looks up the two text views that setData writes to.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

/**
 *    宠物主页日期显示
 */
public class CircleTemplateView3000 extends ConstraintLayout {
    private EpetTextView mMonthDay;// 月份和日期
    private EpetTextView mPet;// 宠物信息
    public CircleTemplateView3000(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3000(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3000(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3000_layout, this, true);
        // The view carries full-width, wrap-content params from construction; a parent that adds
        // it with other params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(0, 0, 0, ScreenUtils.dip2px(context, 15.0f));
        mMonthDay = findViewById(R.id.content_pet_home_template_3000_time);
        mPet = findViewById(R.id.content_pet_home_template_3000_pet_info);
    }
    public void setData(String pet,String day,String month) {
        // A null or empty pet string keeps the previous pet text instead of clearing it.
        if (!TextUtils.isEmpty(pet)) {
            this.mPet.setText(pet);
        }
        // month and day are concatenated month first, so month "M" and day "D" pass "MD", followed
        // by day and 9.
        this.mMonthDay.setTextAssSize(month+day,day,9);
    }

}
