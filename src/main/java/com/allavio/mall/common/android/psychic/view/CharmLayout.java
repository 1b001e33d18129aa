/*
 * A horizontal, centred row of a title icon, a nested CharmView and a text label, inflated from
 * one layout by every constructor. Callers style it through setters and pass an ICharmBean to
 * bindCharmData, which only forwards to the inner CharmView. setAddNumber and setText write the
 * same label, so whichever runs last decides the text.
 */
package com.allavio.mall.common.android.psychic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;

/**
 * 简单的，可配置的属性，仅仅包含一个数值
 */
public class CharmLayout extends LinearLayout {
    private EpetImageView iconView;
    private CharmView charmView;
    private EpetTextView textView;

    public CharmLayout(Context context) {
        super(context);
        initView(context);
    }

    public CharmLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CharmLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run in every constructor before any setter, because the setters dereference the views
     * found here. Inflating with attachToRoot true adds the layout's children directly under this
     * LinearLayout.
     */
    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.common_psychic_view_charm_group_layout, this, true);
        iconView = findViewById(R.id.common_charm_group_title_icon);
        charmView = findViewById(R.id.common_charm_group_charm_view);
        textView = findViewById(R.id.common_charm_group_charm_add_num);

    }

    public void setAddNumber(String number) {
        textView.setText(number);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    /**
     * Only the inner value view is filled; the title icon and label are left to setIcon and
     * setText.
     */
    public <T extends CharmView.ICharmBean> void bindCharmData(T data) {
        charmView.bindData(data);
    }

    public void setTextColor(String color) {
        textView.setTextColor(color);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Replaces the whole background with a drawable from DrawableUtils. The argument order differs
     * from this method's: strokeColor comes before radius, and strokeSize comes last.
     */
    public void setBackColor(String solidColor, int strokeSize, String strokeColor, int radius) {
        setBackground(DrawableUtils.createDrawable(solidColor, strokeColor, radius, strokeSize));
    }
}
