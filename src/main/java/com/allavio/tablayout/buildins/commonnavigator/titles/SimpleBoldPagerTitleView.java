package com.allavio.tablayout.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A text title that is also bold while selected.
 */
public class SimpleBoldPagerTitleView extends SimplePagerTitleView {
    public SimpleBoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
