/*
 * Opens the publishing flow with the tag "circle" from the clicked view, using that view's
 * context.
 */
package com.allavio.mall.content.circle.event;

import android.view.View;

import com.allavio.mall.common.util.service.impl.circle.CircleServiceImpl;

/**
 * 圈子首页发布事件
 */
public class CirclePostListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CircleServiceImpl.getInstance().goPublish(v.getContext(), "circle");
    }
}
