/*
 * Horizontal bar, 30dp tall, with a month label between a left and a right button. Callers supply
 * the month text and both click handlers; the view keeps no month value of its own and does
 * nothing on a tap unless a handler was set.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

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

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_month_switch_layout,this,true);
        // Width matches the parent and the 30dp height is converted to pixels for the current
        // screen density.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtils.dip2px(context,30));
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(layoutParams);
        mLeftBtn=findViewById(R.id.month_switch_left_btn);
        mRightBtn=findViewById(R.id.month_switch_right_btn);
        mMonth=findViewById(R.id.month_switch_month);
    }

    /**
     * Null or empty text is ignored, so the label keeps the previous month instead of going blank.
     */
    public void setMonth(String month){
        if(TextUtils.isEmpty(month)){
            return;
        }
        mMonth.setText(month);
    }

    /**
     * The handler goes straight onto the button; passing null removes the button's click handler.
     */
    public void setLeftOnClickListener(View.OnClickListener clickListener){
        mLeftBtn.setOnClickListener(clickListener);
    }

    public void setRightOnClickListener(View.OnClickListener clickListener){
        mRightBtn.setOnClickListener(clickListener);
    }
}
