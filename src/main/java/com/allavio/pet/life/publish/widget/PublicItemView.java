/*
 * One option row that inflates its own layout and shows a left icon, a title, a tip and an
 * optional right icon. PublicItemLayout fills it with setData and later changes the title or tip
 * after the user picks something.
 */
package com.allavio.pet.life.publish.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.publish.mvp.bean.PublicItemBean;

public class PublicItemView extends LinearLayout {
    private EpetTextView mTvTitle;
    private EpetTextView mTvTip;
    private EpetImageView mIvLeftIcon, mIvRightIcon;

    public PublicItemView(Context context) {
        super(context);
        initViews(context);
    }

    public PublicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PublicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates into this view, so the four child lookups below find views inside it.
        inflate(context, R.layout.pet_life_view_public_item, this);
        mIvLeftIcon = findViewById(R.id.pet_life_iv_publish_circle_left_icon);
        mTvTitle = findViewById(R.id.pet_life_tv_publish_circle_title);
        mTvTip = findViewById(R.id.pet_life_tv_publish_circle_tip);
        mIvRightIcon = findViewById(R.id.pet_life_iv_publish_circle_right_icon);
    }

    public void setData(PublicItemBean itemBean) {
        mIvLeftIcon.setImageBean(itemBean.getLeft_icon());
        mTvTitle.setText(itemBean.getTitle());
        mTvTip.setText(itemBean.getTips());
        // A missing icon or an empty URL makes the right icon INVISIBLE rather than GONE, so the
        // row keeps its space and the rows stay aligned.
        if (itemBean.getRight_icon() == null || TextUtils.isEmpty(itemBean.getRight_icon().getUrl())) {
            this.mIvRightIcon.setVisibility(View.INVISIBLE);
        } else {
            this.mIvRightIcon.setVisibility(View.VISIBLE);
        }
        this.mIvRightIcon.setImageBean(itemBean.getRight_icon());
    }

    public void setTitle(String title) {
        this.mTvTitle.setText(title);
    }

    /**
     * The colour is parsed with Color.parseColor, which throws IllegalArgumentException for
     * strings it cannot read, such as a missing '#'.
     */
    public void setTitle(String title, String color) {
        this.mTvTitle.setText(title);
        this.mTvTitle.setTextColor(Color.parseColor(color));
    }

    public void setTip(String tip) {
        this.mTvTip.setText(tip);
    }
}
