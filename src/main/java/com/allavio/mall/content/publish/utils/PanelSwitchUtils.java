/*
 * Wraps a PanelSwitchHelper from the panel-switch library for the publish screen's keyboard and
 * emotion panel, and mirrors its state onto an emotion bar and an emotion button. The helper calls
 * this object back on each switch among keyboard, panel and none. initPanelSwitchHelper has to run
 * first; until then resetState and onDestroy do nothing and getPanelSwitchHelper returns null.
 */
package com.allavio.mall.content.publish.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;

public class PanelSwitchUtils implements OnPanelChangeListener {

    /**
     * Shown while the keyboard or any panel is up, and hidden when neither is.
     */
    private FrameLayout mEmotionBar;
    /**
     * Selected only while the emotion panel is the open panel.
     */
    private EpetImageView mEmotionBtn;

    private PanelSwitchHelper mPanelSwitchHelper;

    public PanelSwitchUtils(FrameLayout emotionBar, EpetImageView emotionBtn) {
        mEmotionBar = emotionBar;
        mEmotionBtn = emotionBtn;
    }

    public void initPanelSwitchHelper(Activity activity) {
        // Repeat calls keep the first helper, so the activity passed first stays bound.
        if (mPanelSwitchHelper != null)
            return;

        mPanelSwitchHelper = new PanelSwitchHelper.Builder(activity)
                .addPanelChangeListener(this)//输入板切换回调
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollViewId() {
                        return R.id.publish_form_layout;
                    }

                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        return 0;
                    }
                })
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollViewId() {
                        return R.id.content_publish_circle_header_top_bar;
                    }

                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        return 0;
                    }
                })
                .logTrack(true)
                .build();
    }


    @Override
    public void onKeyboard() {
        mEmotionBar.setVisibility(View.VISIBLE);
        mEmotionBtn.setSelected(false);
    }

    @Override
    public void onNone() {
        mEmotionBar.setVisibility(View.GONE);
        mEmotionBtn.setSelected(false);
    }

    @Override
    public void onPanel(IPanelView view) {
        mEmotionBar.setVisibility(View.VISIBLE);
        // The cast requires every panel given to the helper to be a PanelView, and the button is
        // selected only for the emotion panel's id.
        mEmotionBtn.setSelected(((PanelView) view).getId() == R.id.content_publish_circle_panel_emotion);
    }

    @Override
    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
    }

    public void resetState() {
        // With no helper there is nothing to reset, and a helper already in its reset state is
        // left alone.
        if (mPanelSwitchHelper == null) {
            return;
        } else if (!mPanelSwitchHelper.isResetState()) {
            mPanelSwitchHelper.resetState();
        }

    }

    /**
     * Null until initPanelSwitchHelper has run.
     */
    public PanelSwitchHelper getPanelSwitchHelper() {
        return mPanelSwitchHelper;
    }

    public void onDestroy() {
        // On teardown the helper is reset only when hookSystemBackByPanelSwitcher reports true.
        if (mPanelSwitchHelper != null && mPanelSwitchHelper.hookSystemBackByPanelSwitcher()) {
            mPanelSwitchHelper.resetState();
        }
    }
}
