/*
 * Provides an empty placeholder for Tangram cells. It is hidden with GONE from construction and
 * keeps no fields.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class CircleTemplateView3010Holder extends FrameLayout implements ITangramViewLifeCycle {
    public CircleTemplateView3010Holder(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3010Holder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3010Holder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Because the view starts GONE, it takes no space in the layout unless other code makes it
        // visible.
        super.setVisibility(GONE);
    }

    /**
     * All three lifecycle callbacks are empty, so initialising, binding or unbinding a cell leaves
     * this view hidden and unchanged.
     */
    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
