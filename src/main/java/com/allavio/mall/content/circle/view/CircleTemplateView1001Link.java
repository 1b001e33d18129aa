/*
 * Wraps a Template1001LinkView inflated from its own layout and fills it from a
 * CircleTemplate1001Link bean.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Link;
import com.allavio.mall.content.widget.template.Template1001LinkView;

public class CircleTemplateView1001Link extends FrameLayout {
    private Template1001LinkView template1001LinkView;

    public CircleTemplateView1001Link(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Link(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Link(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The inflated layout must contain the link view id, or later setBean calls hit a null field.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_link_layout, this, true);
        template1001LinkView = findViewById(R.id.content_circle_template_1001_link_view);
    }

    /**
     * Copies the picture, the title together with its link target, and the time into the inner
     * view; there is no null guard, so the bean must not be null.
     */
    public void setBean(CircleTemplate1001Link bean){
        template1001LinkView.setImageBean(bean.getPic());
        template1001LinkView.setTitle(bean.getTitle(), bean.getLinkTarget());
        template1001LinkView.setTime(bean.getTime());
    }
}
