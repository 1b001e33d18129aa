// Stand-in for PanelSwitchHelper (com.effective.android.panel): not served; only the members this app calls.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel (emoji, more actions): hidden until the view named by its app:panel_trigger attribute is
 * clicked.
 */
public class PanelView extends FrameLayout implements IPanelView {
    private int mTriggerViewId = View.NO_ID;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int triggerAttr = context.getResources().getIdentifier("panel_trigger", "attr", context.getPackageName());
        if (attrs != null && triggerAttr != 0) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{triggerAttr});
            mTriggerViewId = array.getResourceId(0, View.NO_ID);
            array.recycle();
        }
        setVisibility(GONE);
    }

    @Override
    public int getBindingTriggerViewId() {
        return mTriggerViewId;
    }
}
