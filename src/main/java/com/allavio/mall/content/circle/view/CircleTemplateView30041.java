/*
 * Adds a plain white, full-width block of fixed height filled from a layout. It has no data
 * binding: everything is fixed in initView.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

public class CircleTemplateView30041 extends FrameLayout{
    public CircleTemplateView30041(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView30041(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView30041(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3004_1_layout,this,true);
        // The white background is set on this container, so it shows behind whatever the inflated
        // layout leaves transparent.
        setBackgroundColor(Color.WHITE);
        // The height is 68 passed through ScreenUtils.dip2px. A parent that adds the view with its
        // own params can replace this.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context,68)));
    }
}
