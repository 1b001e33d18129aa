/*
 * The same title cell with a different selection style, where selected text takes the theme colour
 * and unselected text takes light grey.
 */
package com.allavio.mall.content.pk.leve2tab.view;

import android.content.Context;
import android.util.AttributeSet;

public class TabLevel2TitleView extends TabLevel1TitleView {
    public TabLevel2TitleView(Context context) {
        super(context);
    }

    public TabLevel2TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLevel2TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void titleSelected(boolean selected) {
        if (selected) {
            mTitleView.setTextColor(colorTheme);
            mSubTitleView.setTextColor(colorTheme);
        } else {
            mTitleView.setTextColor(color999);
            mSubTitleView.setTextColor(color999);
        }
    }
}
