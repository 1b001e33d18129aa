/*
 * Keeps a list of text views and recolors them all at once, white or #333333 depending on whether
 * a mask is shown.
 */
package com.allavio.mall.content.topic.support;

import android.graphics.Color;
import android.widget.TextView;

import com.allavio.util.util.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeaderTextColorSupport {
    private final List<TextView> mTextViews;

    public HeaderTextColorSupport(){
        mTextViews = new ArrayList<>();
    }

    /**
     * Null or empty calls add nothing. Duplicates are not filtered, so a view passed twice is
     * recolored twice.
     */
    public void addTextView(TextView... textViews){
        if(textViews == null || textViews.length == 0){
            return;
        }
        mTextViews.addAll(Arrays.asList(textViews));
    }

    public void setMaskShow(boolean hasMask){
        setTextColor(hasMask ? "#FFFFFF" : "#333333");
    }

    public void setTextColor(String color){
        if(mTextViews.isEmpty()){
            return ;
        }
        // A string ColorUtils rejects is ignored, and the current text colors are left as they
        // are.
        if(!ColorUtils.isColor(color)){
            return ;
        }
        final int parseColor = Color.parseColor(color);
        for (TextView textView : mTextViews) {
            textView.setTextColor(parseColor);
        }
    }
}
