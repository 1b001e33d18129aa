/*
 * Vertical, horizontally centered compound view built from an inflated layout that holds a text
 * label and an icon. The public setters forward values to those two children, and a tap anywhere
 * on the view is passed to ViewClickUtils.viewClickEvent.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

public class CircleLuckStarView extends LinearLayout {
    private LastSpacingTextView textView;
    private EpetImageView imageView;

    public CircleLuckStarView(Context context) {
        super(context);
        init(context);
    }

    public CircleLuckStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleLuckStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.content_view_circle_luck_star_layout,this,true);
        textView = findViewById(R.id.star_text);
        imageView = findViewById(R.id.star_icon);
        // The label gets a generated background in a fixed color, with a size of 20dp converted to
        // pixels for the current screen.
        textView.setBackground(DrawableUtils.createDrawable("#FCF3ED", ScreenUtils.dip2px(context,20)));
        // The listener sits on the whole view, so taps on a child that does not handle clicks
        // itself fall through to clickEvent.
        setOnClickListener(this::clickEvent);
    }

    public void setImageUrl(String imageUrl){
        imageView.setImageUrl(imageUrl);
    }

    public void setImageBean(ImageBean imageBean){
        imageView.setImageBean(imageBean);
    }

    public void setValue(String value){
        textView.setTextContent(value);
    }

    /**
     * Takes the color as a string and passes it unchanged to the label.
     */
    public void setTextColor(String value){
        textView.setTextColor(value);
    }

    private void clickEvent(View view){
        // Hands the tapped view itself, which is this compound view, to ViewClickUtils.
        ViewClickUtils.viewClickEvent(view);
    }
}
