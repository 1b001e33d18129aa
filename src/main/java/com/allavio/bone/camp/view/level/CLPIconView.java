/*
 * Compound view that shows a level icon with a value label, filled in through bindData. Every
 * constructor runs initView, so both child views are found before any binding call.
 */
package com.allavio.bone.camp.view.level;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 等级ICON视图
 */
public class CLPIconView extends FrameLayout {
    private EpetImageView iconView;
    private EpetTextView valueView;

    public CLPIconView(Context context) {
        super(context);
        initView(context);
    }

    public CLPIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CLPIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this with true attaches the inflated layout as a child of this FrameLayout, so
        // the findViewById calls below can reach its children.
        LayoutInflater.from(context).inflate(R.layout.chat_camp_level_progress_icon_item_view, this, true);
        this.iconView = findViewById(R.id.chat_camp_level_progress_level_icon_view_image);
        this.valueView = findViewById(R.id.chat_camp_level_progress_level_icon_view_value);
    }

    /**
     * The value text goes to the label through setTextGone and the icon goes to the image child;
     * initView must already have set both fields.
     */
    public void bindData(String value, ImageBean icon) {
        this.valueView.setTextGone(value);
        this.iconView.setImageBean(icon);
    }
}
