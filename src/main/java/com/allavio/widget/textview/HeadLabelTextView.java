/*
 * A text view that puts a label, drawn as a rounded coloured badge, in front of the content text.
 * The setters store colours and ScreenUtils-converted sizes in fields. setLabel then joins label
 * and content in a SpannableStringBuilder and covers the label characters with a RoundBgColorSpan
 * built from those fields, so style setters must run before setLabel. An empty or null label sets
 * the content as plain text.
 */
package com.allavio.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.allavio.widget.util.ScreenUtils;

/**
 * <pre>
 * 文字头部标签
 * </pre>
 */


public class HeadLabelTextView extends BaseTextView {

    /**
     * A colour int of 0 is fully transparent, so the badge has no visible fill until setBackColor
     * receives an accepted string.
     */
    private int backColor = 0;// 标签背景颜色
    private int fontColor;// 标签字体颜色
    private int labelSizeSp;// 标签字体大小
    private int paddingSideDp;// 标签水平内边距
    private int backRadiusDp;// 标签圆角弧度
    /**
     * Passed to the span as it is, with no unit conversion, unlike the other sizes.
     */
    private int marginEnd;// 标签间距

    public HeadLabelTextView(Context context) {
        super(context);
        initViews(context);
    }

    public HeadLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HeadLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setFontColor("#333333");// 默认字体颜色#333333
        setLabelSize(12f);// 默认12sp字体
        setPaddingSide(10);// 默认水平内边距10sp
        setBackRadius(5);// 背景为默认圆角5dp的矩形
    }

    // 设置标签字体颜色
    public void setFontColor(String color) {
        // Only strings starting with # reach Color.parseColor; any other input keeps the previous
        // colour.
        if (isColor(color)) {
            this.fontColor = Color.parseColor(color);
        }
    }

    // 设置标签背景颜色
    public void setBackColor(String color) {
        if (isColor(color)) {
            this.backColor = Color.parseColor(color);
        }
    }

    // 设置标签字体大小，单位sp
    public void setLabelSize(float size) {
        // The span later multiplies this value by the paint density again inside createTextPaint.
        this.labelSizeSp = ScreenUtils.sp2px(getContext(), size);
    }

    // 设置标签水平内边距，单位sp
    public void setPaddingSide(int sp) {
        // The same value is used for both the left and the right padding of the badge.
        this.paddingSideDp = ScreenUtils.sp2px(getContext(), sp);
    }

    //  设置标签背景圆角弧度，单位dp
    public void setBackRadius(int dp) {
        this.backRadiusDp = ScreenUtils.dip2px(getContext(), dp);
    }

    // 设置头标签和文字间距
    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
    }

    // 设置头标签和头标签内容
    public void setLabel(String labelTxt, String contentTxt) {
        if (TextUtils.isEmpty(labelTxt)) {
            super.setText(contentTxt);
        } else {
            SpannableStringBuilder mStringBuilder = new SpannableStringBuilder();
            mStringBuilder.append(labelTxt);
            mStringBuilder.append(contentTxt);

            // A new span is built on every call, so style changes made later do not affect text
            // that is already set.
            RoundBgColorSpan mRoundBgColorSpan = new RoundBgColorSpan();
            mRoundBgColorSpan.setBgColor(backColor);// 设置颜色
            mRoundBgColorSpan.setFontColor(fontColor);
            mRoundBgColorSpan.setFontSize(labelSizeSp);
            mRoundBgColorSpan.setBgRadius(backRadiusDp);
            mRoundBgColorSpan.setPadding(paddingSideDp, paddingSideDp);
            mRoundBgColorSpan.setMarginEnd(marginEnd);
            // The span covers indices 0 up to the label length. For example, label "New" with
            // content "Item" makes chars 0 to 3 the badge and leaves "Item" as plain text.
            mStringBuilder.setSpan(mRoundBgColorSpan, 0, labelTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(mStringBuilder);
        }
    }


    /**
     * For example, "#FF0000" passes, while "red" or null fails.
     */
    public boolean isColor(String color) {
        return !TextUtils.isEmpty(color) && color.startsWith("#");
    }


}
