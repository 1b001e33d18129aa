/*
 * Shows three account figures, for the current month, the last month and the total, on a white
 * background. The constructors inflate the layout, and each setter writes its string into one
 * label unchanged.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

public class CircleTemplateViewAccount extends FrameLayout {
    private EpetTextView currentMonthValue;
    private EpetTextView lastMonthValue;
    private EpetTextView totalValue;
    public CircleTemplateViewAccount(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateViewAccount(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateViewAccount(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context){
        // The white background is set before the children are inflated, and it fills the whole
        // frame behind them.
        super.setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_account_layout, this, true);
        currentMonthValue = findViewById(R.id.content_circle_template_account_current_month_value);
        lastMonthValue = findViewById(R.id.content_circle_template_account_last_month_value);
        totalValue = findViewById(R.id.content_circle_template_account_total_value);
    }

    /**
     * The strings are shown as given, with no formatting or empty-value fallback, so callers must
     * pass text ready for display.
     */
    public void setValueCurrent(String value){
        currentMonthValue.setText(value);
    }
    public void setValueLast(String value){
        lastMonthValue.setText(value);
    }
    public void setValueTotal(String value){
        totalValue.setText(value);
    }

}
