/*
 * A horizontal row of an arrow icon and a year label inflated from a layout. The label starts at
 * the current year from DateUtils and changes only through setYear. It also keeps a firstPageCount
 * integer for callers, which nothing in this view reads.
 */
package com.allavio.bone.home.view.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.bone.home.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DateUtils;

/**
 * @description 年份筛选
 */
public class FilterYearView extends LinearLayout {

    private EpetImageView iconView;
    private EpetTextView textView;
    /**
     * Stays 0 until setFirstPageCount is called.
     */
    private int firstPageCount = 0;

    public FilterYearView(Context context) {
        super(context);
        initViews(context);
    }

    public FilterYearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FilterYearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.home_filter_year_layout, this, true);

        iconView = (EpetImageView) findViewById(R.id.home_filter_year_arrow);
        textView = (EpetTextView) findViewById(R.id.home_filter_year_text);
        textView.setText(String.valueOf(DateUtils.getYear()));
    }

    /**
     * A null or empty year is ignored, so the label keeps its current text.
     */
    public void setYear(String year){
        if(!TextUtils.isEmpty(year)) {
            textView.setText(year);
        }
    }

    public void setFirstPageCount(int firstPageCount) {
        this.firstPageCount = firstPageCount;
    }

    public int getFirstPageCount() {
        return firstPageCount;
    }

    /**
     * The parent call is skipped when the visibility already matches, so repeated calls with the
     * same value do nothing.
     */
    @Override
    public void setVisibility(int visibility) {
        if(getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }
}
