/*
 * Sends single and double clicks on a view to navigation targets carried by the view's tag, which
 * must be an IPropData. The delay value goes to the parent listener unchanged.
 */
package com.allavio.bone.camp.support;

import android.view.View;

import com.allavio.bone.camp.bean.detail.mine.IPropData;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.widget.interfase.OnDoubleClickListener;

public class ClickPropSupport extends OnDoubleClickListener {
    public ClickPropSupport(int clickDelayTime) {
        super(new OnViewTouchListener() {
            @Override
            public void onClick(View view, int action) {
                // A view whose tag is null or not an IPropData does nothing on either kind of
                // click.
                if (view.getTag() instanceof IPropData) {
                    ViewClickUtils.goTarget(((IPropData) view.getTag()).clickTarget(), view.getContext());
                }
            }

            @Override
            public void onDoubleClick(View view, int action) {
                if (view.getTag() instanceof IPropData) {
                    ViewClickUtils.goTarget(((IPropData) view.getTag()).doubleClickTarget(), view.getContext());
                }
            }
        }, clickDelayTime);
    }
}
