/*
 * Tangram click support that keeps the base click handling and then writes the clicked view to the
 * debug log; it stores no reference to the view.
 */
package com.allavio.mall.content.circle.event;

import android.view.View;

import com.allavio.mall.common.util.MLog;
import com.tmall.wireless.tangram.dataparser.concrete.Cell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

/**
 * 圈子点击支持，记录被点击的视图
 */
public class CircleItemSuport extends SimpleClickSupport {
    @Override
    public void onClick(View targetView, Cell cell, int eventType) {
        super.onClick(targetView, cell, eventType);
        MLog.d("targetView:" + targetView);
    }
}
