/*
 * Inflates a fixed empty-state layout and offers only a click hook on its icon view. It holds no
 * data and has no bind method.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;

public class CircleTemplateView3017Empty extends FrameLayout {
    private EpetImageView iconView;

    public CircleTemplateView3017Empty(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3017Empty(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3017Empty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3017_empty_layout, this, true);
        iconView = findViewById(R.id.content_circle_template_3017_empty_view);
    }


    /**
     * Replaces any listener already set on the icon, and passing null leaves the icon with no
     * click handler. The layout's other views get no listener from this class.
     */
    public void setOnClickWarnListener(OnClickListener clickWarnListener) {
        iconView.setOnClickListener(clickWarnListener);
    }
}
