/*
 * Draws a tag as a horizontal, vertically centred row with an icon and a text, inflated from one
 * layout. bindBean(DayTestTagBean) unpacks the bean and calls the three-argument bindBean. That
 * method sets the icon and text and, when a usable target exists, makes the whole tag clickable
 * through TargetOnclickListener.
 */
package com.allavio.pet.life.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.test.bean.DayTestTagBean;

public class PLTagView extends LinearLayout {

    public PLTagView(Context context) {
        super(context);
        init(context);
    }

    public PLTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PLTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private EpetImageView iconView;
    private EpetTextView titleView;

    private void init(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pet_life_tag_view_layout, this, true);
        iconView = findViewById(R.id.pet_life_tag_icon);
        titleView = findViewById(R.id.pet_life_tag_title);
    }

    /**
     * The tag is made visible even for a null bean, so the slot shows again with whatever it
     * displayed before.
     */
    public void bindBean(@Nullable DayTestTagBean bean) {
        setVisibility(VISIBLE);
        if (null == bean) return;
        bindBean(bean.getIcon(), bean.getText(), bean.getTarget());
    }

    public void bindBean(ImageBean icon, String text, @Nullable EpetTargetBean target) {
        setVisibility(VISIBLE);
        iconView.setImageBean(icon);
        titleView.setText(text);
        // Without its own target the tag falls back to the icon's target
        if (null == target || target.isEmpty()) target = icon.getTarget();
        // A target counts only when it is non-null and not empty. If neither the tag's own target
        // nor the icon's target qualifies, no listener is set here, and any listener from an
        // earlier bind stays.
        if (null != target && !target.isEmpty()) {
            super.setOnClickListener(new TargetOnclickListener(target));
        }
    }

}
