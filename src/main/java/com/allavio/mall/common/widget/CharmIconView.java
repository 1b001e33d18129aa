/*
 * Shows a small rounded badge made of an icon followed by a text value, centred in a horizontal
 * row. Every constructor runs init, which inflates the child layout into this view and caches the
 * icon and text views. After that, the public setters only pass URLs, beans, colours and text on
 * to those cached views. setBackgroundColor builds a rounded drawable from a colour string and
 * uses a fixed colour when the string is not a valid colour.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;

public class CharmIconView extends LinearLayout {
    private EpetImageView iconView;
    private EpetTextView textView;

    private GradientDrawable bgDrawable;
    public CharmIconView(Context context) {
        super(context);
        this.init(context);
    }

    public CharmIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public CharmIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        // Turns off clipping, so child views may draw outside this view's bounds.
        super.setClipChildren(false);
        // attachToRoot is true, so the inflated views become children of this LinearLayout; the
        // findViewById lookups below only succeed after this line.
        LayoutInflater.from(context).inflate(R.layout.common_view_charm_icon_view_layout,this, true);
        iconView = findViewById(R.id.common_view_charm_icon);
        textView = findViewById(R.id.common_view_charm_value);
    }

    public void setIconUrl(String url) {
        iconView.setImageUrl(url);
    }
    public void setIconBean(ImageBean bean){
        iconView.setImageBean(bean);
    }
    public void setTextColor(String color) {
        textView.setTextColor(color);
    }

    public void setText(String string) {
        textView.setText(string);
    }

    public void setBackgroundColor(String bgColor) {
        // Strings that fail the check are replaced before Color.parseColor runs, because
        // parseColor throws IllegalArgumentException on input it cannot parse.
        if (!ColorUtils.isColor(bgColor)) bgColor = "#FFFFF3ED";
        // Each call builds a new drawable and replaces the previous background; the radius below
        // is 30dp converted to pixels.
        bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setColor(Color.parseColor(bgColor));
        bgDrawable.setCornerRadius(ScreenUtils.dip2px(getContext(),30));
        super.setBackground(bgDrawable);
    }
}
