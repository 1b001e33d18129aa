/*
 * Builds the styled title line once, in the constructor, and getBuilder hands out that same
 * SpannableStringBuilder. For day, week or month it appends fixed Chinese text with the numbers in
 * between, and each number is colored #3580FF and made bold. Any other date type, including null,
 * leaves the text empty.
 */
package com.allavio.bone.device.feed.bean.statistics;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 顶部title文字解析器
 */
public class StatisticsTipBuilder {
    /**
     * getBuilder returns this very object, so a caller that edits it changes the text for every
     * later caller.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public StatisticsTipBuilder(String dateType, String days, String outNum, String times) {
        // Parsed once, so every number gets the same blue.
        int color = Color.parseColor("#3580FF");
        // "day" shows times and outNum only; "week" and "month" also start with days.
        if ("day".equals(dateType)) {
            builder.append("今日累计出粮");
            // Each number follows the same pattern: start is the length before appending and end
            // is the length after, so the spans cover exactly the number. With times "3" and
            // outNum "6", the text is 今日累计出粮3次，共6份 with spans [6, 7) and [10, 11). An empty value
            // gives start equal to end, and Android throws when a SPAN_EXCLUSIVE_EXCLUSIVE span
            // has zero length.
            int start = builder.length();
            builder.append(times);
            int end = builder.length();
            // The color span excludes text later inserted at either edge. The bold span includes
            // text inserted at its start but not at its end.
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("次，共");
            int start2 = builder.length();
            builder.append(outNum);
            int end2 = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("份");
        } else if ("week".equals(dateType)) {
            builder.append("本周累计出粮");
            int start = builder.length();
            builder.append(days);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("天，共");
            int start1 = builder.length();
            builder.append(times);
            int end1 = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // This piece ends with a space, not a comma, before the portion count.
            builder.append("次 ");
            int start2 = builder.length();
            builder.append(outNum);
            int end2 = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("份");
        } else if ("month".equals(dateType)) {
            builder.append("本月累计出粮");
            int start = builder.length();
            builder.append(days);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("天，共");
            int start1 = builder.length();
            builder.append(times);
            int end1 = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("次 ");
            int start2 = builder.length();
            builder.append(outNum);
            int end2 = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("份");
        } else {
            // Appending "" leaves the builder empty, but getBuilder still returns a non-null
            // object.
            builder.append("");
        }
    }

    public SpannableStringBuilder getBuilder() {
        return builder;
    }
}
