/*
 * Shows a date as two text views laid out side by side along the bottom. Each constructor calls
 * initView, which inflates the layout into this view and looks up the day and month views. setDate
 * then fills them from a date object, or hides the whole view when there is no date.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.BaseCircleTemplate1001;
import com.allavio.util.util.ScreenUtils;

/**
 * 日期显示控件
 *
 */
public class DateView extends LinearLayout {
    private EpetTextView dayView;
    private EpetTextView monthView;

    public DateView(Context context) {
        super(context);
        initView(context);
    }

    public DateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.BOTTOM | Gravity.START);
        // Converts 12dp to pixels for the current screen before using it as left padding.
        int paddingLeft = ScreenUtils.dip2px(context, 12);
        super.setPadding(paddingLeft, 0,0,0);
        //inflate 布局
        LayoutInflater.from(context).inflate(R.layout.content_circle_date_layout, this,true);
        //实例化控件
        dayView = findViewById(R.id.content_circle_date_day);
        monthView = findViewById(R.id.content_circle_date_month);
    }

    //设置时间数据
    public void setDate(BaseCircleTemplate1001.Date date){
        //数据为空，则隐藏
        if(date==null || date.isEmpty()){
            // INVISIBLE, unlike GONE, keeps the view's space in the layout, so nearby views do not
            // shift when the date is empty.
            super.setVisibility(INVISIBLE);
            return;
        }else{
            super.setVisibility(VISIBLE);
        }
        if(date.isEmptyWeek()){
            //不显示星期
            dayView.setText(date.getDay());
            monthView.setText(date.getMonth());
        }else{
            //只显示星期
            dayView.setText(date.getLabel());
            // Clears the month so text from an earlier setDate call does not stay next to the
            // label.
            monthView.setText("");
        }
    }
}
