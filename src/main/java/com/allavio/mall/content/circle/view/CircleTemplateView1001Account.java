/*
 * Wraps a Template1001KeepAccountView inflated from its own layout, and copies the icon, title and
 * amount of a CircleTemplate1001KeepAccount into it.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001KeepAccount;
import com.allavio.mall.content.widget.template.Template1001KeepAccountView;

/**
 * 对应圈子模板中的类型为1001的模板类型中的一部分记账
 */
public class CircleTemplateView1001Account extends FrameLayout {

    private Template1001KeepAccountView keepAccountView;

    public CircleTemplateView1001Account(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Account(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Account(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化记账控件
     * @param context 上下文
     */
    private void initView(Context context){
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // findViewById below can find the account view.
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_account_layout, this, true);
        keepAccountView = findViewById(R.id.content_circle_template_1001_account_view);
    }

    /**
     * 设置数据
     * @param account 记账数据容器
     */
    public void setBean(CircleTemplate1001KeepAccount account){
        // A null account leaves the view untouched, so whatever was bound before stays on screen.
        if(null != account){
            keepAccountView.setImageBean(account.getAccountTypeIcon());
            keepAccountView.setTitle(account.getTitle());
            keepAccountView.setPrice(account.getAccountAmount());
        }
    }
}
