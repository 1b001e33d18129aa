/*
 * A horizontal bar with left and right buttons around a month label. Each constructor inflates its
 * layout and sizes the bar to full width and 30dp tall. Callers supply the text and the two click
 * listeners, because the view holds no month state of its own.
 */
package com.allavio.mall.common.widget.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

/**
 * @desc ：月份切换组件
 **/

public class MonthSwitchView extends LinearLayout {

    private EpetImageView mLeftBtn;
    private EpetImageView mRightBtn;
    private EpetTextView mMonth;

    public MonthSwitchView(Context context) {
        super(context);
        init(context);
    }

    public MonthSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_view_month_switch_layout, this, true);
        // The height is 30dp converted to pixels for the screen density.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 30.0F));
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(params);
        mLeftBtn = findViewById(R.id.month_switch_left_btn);
        mRightBtn = findViewById(R.id.month_switch_right_btn);
        mMonth = findViewById(R.id.month_switch_month);
    }

    /**
     * 为当前月份设置显示
     *
     * @param month 显示文字
     */
    public void setMonth(String month) {
        // Null or empty text is ignored, so the label keeps its previous month.
        if (TextUtils.isEmpty(month)) return;
        mMonth.setText(month);
    }

    /**
     * 为左侧按钮设置监听
     *
     * @param listener 监听器
     */
    public void setLeftOnClickListener(View.OnClickListener listener) {
        // Taps go straight to the caller. Stepping the month and then calling setMonth is up to
        // the listener.
        mLeftBtn.setOnClickListener(listener);
    }

    /**
     * 为右侧按钮设置监听
     *
     * @param listener 监听器
     */
    public void setRightOnClickListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }
}
