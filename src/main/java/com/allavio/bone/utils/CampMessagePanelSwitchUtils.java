/*
 * Holds a lazily built PanelSwitchHelper for an activity, created with log tracking and with no
 * listeners attached. initPanelSwitchHelper builds it once. getPanelSwitchHelper returns null
 * before that, and resetState and onDestroy do nothing while it is null.
 */
package com.allavio.bone.utils;

import android.app.Activity;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;

public class CampMessagePanelSwitchUtils implements OnPanelChangeListener {

    /**
     * 软键盘打开状态
     */
    public final static int PANEL_KEY_OPEN = 0;
    /**
     * 表情面板打开状态
     */
    public final static int PANEL_EMOTION_OPEN = 1;
    /**
     * 关闭状态，无任何面板显示
     */
    public final static int PANEL_CLOSE = 2;
    private PanelSwitchHelper mPanelSwitchHelper;

    public CampMessagePanelSwitchUtils() {
    }

    /**
     * Only the first call builds the helper; later calls keep the existing one.
     */
    public void initPanelSwitchHelper(Activity context) {
        if (mPanelSwitchHelper == null) {
            initPanel(context);
        }
    }

    private void initPanel(Activity activity) {
        mPanelSwitchHelper = new PanelSwitchHelper.Builder(activity)
                .logTrack(true)     //输出日志
                .build(true);
    }

    @Override
    public void onKeyboard() {

    }


    @Override
    public void onNone() {

    }

    @Override
    public void onPanel(IPanelView view) {

    }

    @Override
    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {

    }

    private void onScrollBottom() {

    }

    public PanelSwitchHelper getPanelSwitchHelper() {
        return mPanelSwitchHelper;
    }

    /**
     * Skips the reset when the helper is missing or already in its reset state.
     */
    public void resetState() {
        if (mPanelSwitchHelper != null) {
            if (!mPanelSwitchHelper.isResetState()) {
                mPanelSwitchHelper.resetState();
            }
        }
    }

    /**
     * Resets only when hookSystemBackByPanelSwitcher() reports true.
     */
    public void onDestroy() {
        if (mPanelSwitchHelper != null) {
            if (mPanelSwitchHelper.hookSystemBackByPanelSwitcher()) {
                mPanelSwitchHelper.resetState();
            }
        }
    }

}
