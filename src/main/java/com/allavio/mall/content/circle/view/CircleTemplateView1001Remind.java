/*
 * Wraps a Template1001RemindView and fills it from a CircleTemplate1001Remind bean: account icon,
 * title, next remind time and day.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Remind;
import com.allavio.mall.content.widget.template.Template1001RemindView;

public class CircleTemplateView1001Remind extends FrameLayout {
    private Template1001RemindView remindView;

    public CircleTemplateView1001Remind(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Remind(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Remind(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must hold the remind view id; without it remindView stays null and setBean
        // throws on a non-null bean.
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_remind_layout, this, true);
        remindView = findViewById(R.id.content_circle_template_1001_remind_view);
    }

    public void setBean(CircleTemplate1001Remind bean){
        // A null bean is skipped, which leaves whatever an earlier call put in the inner view.
        if(bean!=null){
            remindView.setImageBean(bean.getAccountTypeIcon());
            remindView.setTitle(bean.getTitle());
            remindView.setTime(bean.getNextRemindTime());
            remindView.setDay(bean.getDay());
        }
    }
}
