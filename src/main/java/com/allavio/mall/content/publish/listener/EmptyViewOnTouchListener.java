/*
 * Resets the panel switcher whenever the view is touched.
 */
package com.allavio.mall.content.publish.listener;

import android.view.MotionEvent;
import android.view.View;

import com.allavio.mall.content.publish.utils.PanelSwitchUtils;

public class EmptyViewOnTouchListener implements View.OnTouchListener {
    private PanelSwitchUtils mPanelSwitchUtils;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // setPanelSwitchUtils must run before the first touch. Returning false leaves the event
        // unconsumed, so the view still handles it.
        mPanelSwitchUtils.resetState();
        return false;
    }

    public void setPanelSwitchUtils(PanelSwitchUtils panelSwitchUtils) {
        mPanelSwitchUtils = panelSwitchUtils;
    }
}
