/*
 * Builds the styled text for a firmware version notice. It has a bold dark heading, made of the
 * label and the version, then a blank line and the description in lighter normal text. All spans
 * are applied in the constructor, so getBuilder returns finished text.
 */
package com.allavio.bone.device.bean.info;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 版本升级信息的富文本构建
 */
public class DeviceVersionBuilder {
    private final SpannableStringBuilder builder;

    /**
     * 实际起作用的构造函数，包括：版本号和版本描述
     */
    public DeviceVersionBuilder(String version, String content){
        this.builder = new SpannableStringBuilder("版本编号：")
                .append(version);
        // Marks the end of the heading. The label is 5 characters, so version "1.2" gives 8 and
        // the heading spans cover 0 to 8.
        final int length1 = builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, length1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second region starts at the first newline, so the blank line and the description
        // share the grey color and normal style.
        final int start = builder.length();
        builder.append("\n").append("\n").append(content);
        final int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public SpannableStringBuilder getBuilder() {
        return builder;
    }
}
