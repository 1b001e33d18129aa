/*
 * Sets up the library panel switcher that moves the publish screen between the keyboard, a panel
 * and neither. It also keeps the emoticon button's selected state in step with what is showing.
 * initPanelSwitchHelper builds the helper once, registering this object as the listener. The panel
 * callbacks then select the button only while the emoticon panel is open.
 */
package com.allavio.bone.publish.utils;

import android.app.Activity;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.allavio.bone.publish.R;
import com.allavio.mall.common.widget.EpetImageView;

public class PublishPanelSwitchUtils implements OnPanelChangeListener {

    private EpetImageView mEmotionBtn;

    public PublishPanelSwitchUtils(final EpetImageView btn) {
        this.mEmotionBtn = btn;
    }

    private PanelSwitchHelper mPanelSwitchHelper;

    public void initPanelSwitchHelper(Activity activity) {
        // Later calls keep the first helper; resetState, onDestroy and getPanelSwitchHelper have
        // nothing to act on until this has run once.
        if (mPanelSwitchHelper != null) {
            return;
        }
        //绑定布局
        mPanelSwitchHelper = new PanelSwitchHelper.Builder(activity)
                //可选
                .addPanelChangeListener(this)
                //可选
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollViewId() {
                        return R.id.content_form;
                    }

                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        return 0;
                    }
                })
                //可选
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollViewId() {
                        return R.id.placeholder_view;
                    }

                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        return 0;
                    }
                })
                //可选
                .logTrack(true)
                .build();
    }

    @Override
    public void onKeyboard() {
        mEmotionBtn.setSelected(false);
    }

    @Override
    public void onNone() {
        mEmotionBtn.setSelected(false);
    }

    @Override
    public void onPanel(IPanelView panel) {
        // The cast assumes every panel the library reports is a PanelView, since the button's
        // state depends on that view's id.
        mEmotionBtn.setSelected(((PanelView) panel).getId() == R.id.panel_emotion);

    }

    @Override
    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
    }

    public void resetState() {
        // The helper is reset only when it is not already in its reset state.
        if (mPanelSwitchHelper != null && !mPanelSwitchHelper.isResetState()) {
            mPanelSwitchHelper.resetState();
        }
    }

    public PanelSwitchHelper getPanelSwitchHelper() {
        return mPanelSwitchHelper;
    }

    public void onDestroy() {
        // The reset runs only when hookSystemBackByPanelSwitcher returns true.
        if (mPanelSwitchHelper != null && mPanelSwitchHelper.hookSystemBackByPanelSwitcher()) {
            mPanelSwitchHelper.resetState();
        }
    }
}
