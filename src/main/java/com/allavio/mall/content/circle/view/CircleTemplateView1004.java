/*
 * Draws a horizontal divider whose thickness and colour come from a divider bean. setBean turns
 * the bean's height code into pixels and its colour string into a background colour, falling back
 * to defaults for a null bean or a colour that does not validate. setLineHeight writes the height
 * into the line view's layout params.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleDividerBean;
import com.allavio.third.util.ScreenUtils;
import com.allavio.util.util.ColorUtils;

public class CircleTemplateView1004 extends FrameLayout {
    private View mLineView;

    public CircleTemplateView1004(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1004(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1004(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1004_layout, this, true);
        mLineView = findViewById(R.id.content_circle_template_1004_line);
    }

    public void setBean(CircleDividerBean dividerBean) {
        int lineHeight;
        // A null bean counts as height 1, which maps to 0.4dp below.
        if (dividerBean == null) {
            lineHeight = 1;
        } else {
            lineHeight = dividerBean.getHeight();
        }
        // 0 gives one raw pixel, 1 gives 0.4dp, and any other value is read as dp; at a density of
        // 3, a height of 2 becomes 6 px.
        if (lineHeight == 0) {
            setLineHeight(1);
        } else if (lineHeight == 1) {
            setLineHeight(ScreenUtils.dip2px(getContext(), 0.4f));
        } else {
            setLineHeight(ScreenUtils.dip2px(getContext(), lineHeight));
        }

        String color;
        if (dividerBean == null) {
            color = "#F3F4F5";
        } else {
            color = dividerBean.getBg_color();
        }
        // Any string that ColorUtils.isColor rejects is replaced by the same grey, so parseColor
        // only receives accepted values.
        if (!ColorUtils.isColor(color)) {
            color = "#F3F4F5";
        }
        mLineView.setBackgroundColor(Color.parseColor(color));
    }

    private void setLineHeight(int height) {
        ViewGroup.LayoutParams params = mLineView.getLayoutParams();
        // With no existing params a match-parent FrameLayout params is created; otherwise only the
        // height changes, keeping the width and margins.
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        mLineView.setLayoutParams(params);
    }
}
