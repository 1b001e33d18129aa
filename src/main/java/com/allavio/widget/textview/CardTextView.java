/*
 * A LinearLayout that shows a string as a horizontal row of one-character TextView cards,
 * separated by fixed-width Space views. The setters only store style values, with padding and
 * divider width passed through ScreenUtils.dip2px. Nothing is applied until setText rebuilds every
 * child from those fields, so styling must be set before setText to show. reset restores the
 * default colour, size, padding and divider width, but leaves the background resource and the bold
 * flag as they are.
 */
package com.allavio.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.allavio.widget.util.ScreenUtils;

public class CardTextView extends LinearLayout {
    /**
     * Drawable resource id applied to each card; it stays 0 until setCharBackgroundRes is called.
     */
    private int background;
    private int fontColor;
    /**
     * Handed to TextView.setTextSize(float), which interprets it as sp.
     */
    private int textSize;
    private boolean isBold = false;
    private int paddingSide;
    private int paddingUpDown;
    private int dividerWidth;
    /**
     * A single instance shared by every card: wrap-content width, match-parent height.
     */
    private LinearLayout.LayoutParams layoutParams;// 卡片布局属性
    private LinearLayout.LayoutParams dividerParams;// 分隔符属性

    public CardTextView(Context context) {
        super(context);
        initViews(context);
    }

    public CardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        // 水平排列
        super.setOrientation(HORIZONTAL);
        // 垂直居中
        super.setGravity(Gravity.CENTER_VERTICAL);
        // 背景透明
        super.setBackgroundColor(Color.TRANSPARENT);
        // reset only sets fields. Through setDividerWidth it also builds dividerParams during
        // construction.
        reset();
        // 卡片布局属性
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void reset() {
        setFontColor(Color.BLACK);// 默认字体黑色
        setTextSize(12);// 默认12sp字体
        setPaddingSide(2);// 卡片默认水平内边距2dp
        setPaddingUpDown(0);// 垂直默认内边距0dp
        setDividerWidth(2);// 默认2dp分隔符宽度
    }

    public void setCharBackgroundRes(int ResId) {
        background = ResId;
    }

    public void setFontColor(int color) {
        fontColor = color;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    /**
     * 卡片水平内边距
     */
    public void setPaddingSide(int dp) {
        // Zero or negative dp becomes 0 px without calling the converter.
        if (dp <= 0) {
            paddingSide = 0;
        } else {
            paddingSide = ScreenUtils.dip2px(getContext(), dp);
        }
    }

    /**
     * 卡片垂直内边距
     */
    public void setPaddingUpDown(int dp) {
        if (dp <= 0) {
            paddingUpDown = 0;
        } else {
            paddingUpDown = ScreenUtils.dip2px(getContext(), dp);
        }
    }

    /**
     * 分隔符宽度，单位dp
     */
    public void setDividerWidth(int dp) {
        // Unlike the padding setters, this applies no clamp; the dp value goes straight to the
        // converter.
        dividerWidth = ScreenUtils.dip2px(getContext(), dp);
        // Rebuilt on each call, so a new width affects only dividers added afterwards.
        dividerParams = new LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }



    /**
     * Every call first clears all children, so empty or null text leaves the view empty. For "123"
     * it adds card, divider, card, divider, card: n cards and n-1 dividers.
     */
    public void setText(String text) {
        removeAllViews();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // One card per Java char.
        char[] texts = text.toCharArray();
        for (int i = 0, length = texts.length; i < length; i++) {
            addCardView((texts[i]));
            if (i < length - 1) {
                addDividerView();
            }
        }
    }


    // 创建字符数字卡片
    private void addCardView(char text) {
        TextView charView = new TextView(getContext());
        charView.setTextSize(textSize);// 设置字体大小
        charView.setGravity(Gravity.CENTER);// 设置居中
        if (isBold) {
            charView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 设置字体加粗
        }
        charView.setTextColor(fontColor);
        // 设置卡片
        charView.setBackgroundResource(background);
        // 设置卡片内边距
        charView.setPadding(paddingSide, paddingUpDown, paddingSide, paddingUpDown);
        // 设置文字
        charView.setText(String.valueOf(text));
        // Because layoutParams is shared, every card has the same sizing rules.
        super.addView(charView, layoutParams);
    }

    /**
     * 添加分隔符
     */
    private void addDividerView() {
        Space spaceView = new Space(getContext());
        // dividerParams is already built during construction, so this branch only covers it being
        // null.
        if (dividerParams == null) {
            dividerParams = new LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        super.addView(spaceView, dividerParams);
    }
}
