package com.allavio.bone.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The refund's progress as steps in a row; steps up to the refund's state are marked as reached.
 */
public class OrderScheduleView extends LinearLayout {
    private static final String[] STEPS = {"提交申请", "商家处理", "退款完成"};

    public OrderScheduleView(Context context) {
        super(context);
        init(context);
    }

    public OrderScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        for (String step : STEPS) {
            TextView stepView = new TextView(context);
            stepView.setText(step);
            stepView.setGravity(Gravity.CENTER);
            addView(stepView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setNumber(0);
    }

    /**
     * @param number the refund's state: how many steps are reached
     */
    public void setNumber(int number) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView stepView = (TextView) getChildAt(i);
            stepView.setSelected(i < number);
            stepView.setTextColor(i < number ? Color.parseColor("#FF5A5A") : Color.parseColor("#999999"));
        }
    }
}
