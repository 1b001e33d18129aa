/*
 * Builds a tip paragraph from three numbers, coloring each number together with its unit. The
 * LoveBean constructor passes intervalTime, outNum and outTimes in that order, and getBuilder
 * returns the single builder made here.
 */
package com.allavio.bone.device.feed.bean.love;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class LoveHeadTipBuilder {
    private final SpannableStringBuilder builder;

    public LoveHeadTipBuilder(LoveBean loveBean) {
        this(loveBean.getIntervalTime(),loveBean.getOutNum(),loveBean.getOutTimes());
    }

    public LoveHeadTipBuilder(int intervalHour,int outNum,int outTime) {
        final int tipTextColor=Color.parseColor("#FF19BAFD");
        builder=new SpannableStringBuilder("如果宠物长时间舔舐进食碗，且距上次出粮");
        // Each start/end pair is taken around one append, so only the formatted value is colored.
        // With intervalHour 4, outNum 1 and outTime 3, the colored pieces are 4小时, 1份 and 3次, and
        // the connecting text stays plain.
        int start=builder.length();
        builder.append(String.format("%s小时", intervalHour));
        int end=builder.length();
        builder.setSpan(new ForegroundColorSpan(tipTextColor),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("内没有新的出粮计划，喂食器自动出粮");
        start=builder.length();
        builder.append(String.format("%s份", outNum));
        end=builder.length();
        builder.setSpan(new ForegroundColorSpan(tipTextColor),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);;

        builder.append("。\n\n关怀模式每天最多执行");
        start=builder.length();
        builder.append(String.format("%s次", outTime));
        end=builder.length();
        builder.setSpan(new ForegroundColorSpan(tipTextColor),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("。");
    }

    public SpannableStringBuilder getBuilder() {
        return builder;
    }
}
