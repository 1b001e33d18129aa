/*
 * An empty FrameLayout whose only job is to reserve height. Each of the three constructors calls
 * initView, which sets a minimum height of 80dp converted to pixels for the screen's density.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.allavio.util.util.ScreenUtils;

/**
 * 个人主页动态列表的页脚（模板BOTTOM_SPACE）：最后一页之后撑开一段空白，
 * 使最后一条动态不被页面底部的按钮遮住
 */
public class CircleTemplateViewPersonalFooter extends FrameLayout {

    public CircleTemplateViewPersonalFooter(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateViewPersonalFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateViewPersonalFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // This is a minimum height, not a fixed one, so added children or layout params that ask
        // for more can still make the footer taller.
        setMinimumHeight(ScreenUtils.dip2px(context, 80));
    }
}
