/*
 * A horizontal, vertically centred row that inflates an icon and a text into itself and draws a
 * white rounded box with a thin grey border, used to show a drop-down style value. Every
 * constructor funnels into init, so the look is the same however the view is created; callers can
 * then hide the icon or change the text.
 */
package com.allavio.bone.publish.ui.widget.dialog.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.bone.publish.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

/**
 * 通用下拉展示的效果
 */
public class CommonSpinnerView extends LinearLayout {
    private EpetImageView mIcon;
    private EpetTextView mText;
    public CommonSpinnerView(Context context) {
        super(context);
        init(context);
    }

    public CommonSpinnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.publish_view_spinner_layout, this, true);
        mIcon = findViewById(R.id.icon);
        mText = findViewById(R.id.text);
        // Fill and border colours are hex strings; both sizes, 0.5dp and 25dp, go through dip2px
        // so the border and rounding keep the same physical size on screens of any density.
        setBackground(DrawableUtils.createDrawable("#FFFFFF", "#D7D7D7", ScreenUtils.dip2px(context, 0.5f), ScreenUtils.dip2px(context, 25.0f)));
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // Width fills the parent; a parent that adds this view without its own params keeps these,
        // while inflation from XML replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void hideIcon(){
        mIcon.setVisibility(GONE);
    }

    public void setText(String content) {
        // Null or empty content is ignored, so the previous text stays instead of being cleared.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mText.setText(content);
    }
}
