/*
 * Shows a single time string in a full-width row of fixed height. initView inflates the layout,
 * sets the height and finds the time view, and setBean writes the string into it.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

public class CircleTemplateView3003 extends FrameLayout {
    private EpetTextView mTime;
    public CircleTemplateView3003(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3003(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3003(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3003_layout,this,true);
        // The height is 50 passed through ScreenUtils.dip2px, and the width matches the parent. A
        // parent that supplies its own params when adding the view can override both.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context,50)));
        mTime = findViewById(R.id.content_pet_home_template_3003_time);
    }

    /**
     * The string goes to the view exactly as given. Unlike the 3002 text row, visibility is not
     * changed here, so an empty time still leaves the row in place.
     */
    public void setBean(String time){
        mTime.setText(time);
    }



}
