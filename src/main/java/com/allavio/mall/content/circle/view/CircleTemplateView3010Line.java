/*
 * Inflates a fixed divider-line layout into a vertical LinearLayout. It has no fields, no data and
 * no binding methods, so every instance looks the same.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.content.R;

public class CircleTemplateView3010Line extends LinearLayout {

    public CircleTemplateView3010Line(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3010Line(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3010Line(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // The orientation is set before inflating, so the children from the layout are stacked top
        // to bottom.
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3010_line_layout,this,true);
    }



}
