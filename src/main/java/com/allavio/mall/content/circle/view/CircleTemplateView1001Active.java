/*
 * Wraps a Template1001ActiveView inflated from its own layout, and fills its picture, its title
 * with the activity target, and its time from a CircleTemplate1001Active.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Active;
import com.allavio.mall.content.widget.template.Template1001ActiveView;

/**
 * 对应圈子模板中的类型为1001的模板类型中的一部分活动
 */
public class CircleTemplateView1001Active extends FrameLayout {

    private Template1001ActiveView activeView;

    public CircleTemplateView1001Active(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Active(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Active(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化活动控件
     * @param context 上下文
     */
    private void initView(Context context){
        // The layout is attached to this FrameLayout, so the lookup below finds the activity view
        // among its children.
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_active_layout, this, true);
        activeView = findViewById(R.id.content_circle_template_1001_active_view);
    }

    /**
     * 设置活动数据
     * @param active 活动数据
     */
    public void setBean(CircleTemplate1001Active active){
        // There is no null check here, unlike the account view, so active must not be null.
        activeView.setImageBean(active.getPic());
        activeView.setTitle(active.getTitle(), active.getActiveTarget());
        activeView.setTime(active.getTime());
    }
}
