/*
 * Builds a fixed tip sentence with the start and end times inserted, styling only the time range;
 * getBuilder returns the same mutable builder on each call.
 */
package com.allavio.bone.device.feed.bean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 封装的用于夜间提示文案
 *
 */
public class EveningTipBuilder {
    private final SpannableStringBuilder builder;

    public EveningTipBuilder(String startTime,String endTime) {
        final int tipTextColor=Color.parseColor("#FF3580FF");
        builder=new SpannableStringBuilder("打开夜间模式后，在");
        // timeStart and timeEnd bracket exactly the appended range, so startTime 22 and endTime 7
        // style 当天22时~次日7时. Both spans exclude their end, so the closing sentence appended
        // afterwards stays plain.
        final int timeStart=builder.length();
        builder.append("当天").append(startTime).append("时~次日").append(endTime).append("时");
        final int timeEnd=builder.length();
        builder.setSpan(new ForegroundColorSpan(tipTextColor),timeStart,timeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD),timeStart,timeEnd,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("，设备的指示灯光会保持熄灭状态。");

    }
    public SpannableStringBuilder getBuilder() {
        return builder;
    }
}
