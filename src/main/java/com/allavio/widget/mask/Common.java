package com.allavio.widget.mask;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for placing mask layers.
 */
class Common {

    /**
     * 将指定的图层转换为 View 实例
     *
     * @param inflater  填充器
     * @param component 图层
     * @return View 实例
     */
    static View componentToView(LayoutInflater inflater, Component component) {
        // The view gets new params carrying the offsets, anchor and fit position, which replace
        // any params it had.
        View view = component.getView(inflater);
        MaskView.LayoutParams lp =
                new MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.offsetX = component.getXOffset();
        lp.offsetY = component.getYOffset();
        lp.targetAnchor = component.getAnchor();
        lp.targetParentPosition = component.getFitPosition();
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 获取指定 View 的区域信息
     *
     * @param view    View
     * @param offsetX 左右偏移
     * @param offsetY 上下偏移
     * @return View 的区域信息
     */
    static Rect getViewAbsRect(View view, int offsetX, int offsetY) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        // Uses window coordinates and measured size, so an unmeasured view gives a zero-size rect
        // at its location.
        rect.set(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
        // The offsets are subtracted. A 50×40 view at (100,200) with offsets (10,60) gives
        // (90,140)–(140,180).
        rect.offset(-offsetX, -offsetY);
        return rect;
    }
}
