/*
 * Shows a horizontal, vertically centred row inflated from its layout, holding a title, a value
 * text and a right-hand icon. The public setters change only the title's or the value's text and
 * colour, or the value's selected state.
 */
package com.allavio.pet.life.cp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;

/**
 * Every constructor runs initViews, so the child views exist whether the view is created in code
 * or from XML.
 */
public class TypeSelectView extends LinearLayout {

    private EpetTextView mTvTitleView;
    private EpetTextView mNameView;
    private EpetImageView mIvRightIcon;

    public TypeSelectView(Context context) {
        super(context);
        initViews(context);
    }

    public TypeSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // 排列方向
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);

        // 子布局填充
        inflate(context, R.layout.pet_life_view_type_select_view, this);
        // These lookups rely on the inflate call above having attached the layout to this view.
        mTvTitleView = findViewById(R.id.pet_life_view_type_select_title);
        mNameView = findViewById(R.id.pet_life_view_type_select_name);
        mIvRightIcon = findViewById(R.id.pet_life_view_type_select_icon);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        this.mTvTitleView.setText(title);
    }

    /**
     * 设置标题颜色
     * @param color
     */
    public void setTitleColor(@ColorInt int color) {
        this.mTvTitleView.setTextColor(color);
    }

    /**
     * 显示文本
     * @param text
     */
    public void setText(String text) {
        this.mNameView.setText(text);
    }

    /**
     * Sets the value view's selected state together with its text; the one-argument setText leaves
     * that state unchanged.
     */
    public void setText(String text, boolean state) {
        this.mNameView.setSelected(state);
        this.mNameView.setText(text);
    }

    /**
     * 设置文本颜色
     * @param color
     */
    public void setTextColor(@ColorInt int color) {
        this.mNameView.setTextColor(color);
    }
}
