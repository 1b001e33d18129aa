/*
 * Resets the panel state on every touch and returns false so the touch still reaches the view's
 * other handling.
 */
package com.allavio.pet.life.publish.app.listener;

import android.view.MotionEvent;
import android.view.View;

import com.allavio.pet.life.utils.PanelSwitchUtils;

/**
 * Describe: 空白区域触摸时重置面板状态
 */
public class EmptyViewOnTouchListener implements View.OnTouchListener {
    private PanelSwitchUtils mPanelSwitchUtils;
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // setPanelSwitchUtils must be called before the first touch, because the field is used
        // here without a null check.
        mPanelSwitchUtils.resetState();
        return false;
    }

    public void setPanelSwitchUtils(PanelSwitchUtils panelSwitchUtils) {
        mPanelSwitchUtils = panelSwitchUtils;
    }
}
