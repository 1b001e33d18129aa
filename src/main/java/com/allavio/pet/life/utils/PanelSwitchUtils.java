/*
 * Ties the emotion bar and emotion button to the state of a PanelSwitchHelper. The helper is built
 * once with this object as its panel listener, and each keyboard, panel or none callback sets the
 * bar's visibility and the button's selected state. Callers must run initPanelSwitchHelper before
 * getPanelSwitchHelper returns anything but null; until then resetState and onDestroy do nothing.
 */
package com.allavio.pet.life.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;

public class PanelSwitchUtils implements OnPanelChangeListener {

    private FrameLayout mEmotionBar;
    private EpetImageView mEmotionBtn;
    private PanelSwitchHelper mPanelSwitchHelper;

    public PanelSwitchUtils(FrameLayout mEmotionBar, EpetImageView mEmotionBtn) {
        this.mEmotionBar = mEmotionBar;
        this.mEmotionBtn = mEmotionBtn;
    }

    public void initPanelSwitchHelper(Activity activity){
        // Repeated calls keep the first helper, built with the first Activity passed in.
        if(this.mPanelSwitchHelper==null){
            this.mPanelSwitchHelper = new PanelSwitchHelper.Builder(activity)
                    .addPanelChangeListener(this)
                    .addContentScrollMeasurer(new ContentScrollMeasurer() {
                        @Override
                        public int getScrollDistance(int defaultDistance) {
                            // Returning 0 instead of defaultDistance reports no scroll distance
                            // for the publish text field; the second measurer does the same for
                            // the publish scroll view.
                            return 0;
                        }

                        @Override
                        public int getScrollViewId() {
                            return R.id.pet_life_et_publish_content;
                        }
                    })
                    .addContentScrollMeasurer(new ContentScrollMeasurer() {
                        @Override
                        public int getScrollDistance(int defaultDistance) {
                            return 0;
                        }

                        @Override
                        public int getScrollViewId() {
                            return R.id.pet_life_publish_content_scrollView;
                        }
                    })
                    .logTrack(true)
                    .build();
        }
    }

    @Override
    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {

    }

    @Override
    public void onKeyboard() {
        // With the keyboard up the bar stays visible but the emotion button is not selected.
        mEmotionBar.setVisibility(View.VISIBLE);
        mEmotionBtn.setSelected(false);
    }

    @Override
    public void onNone() {
        mEmotionBar.setVisibility(View.GONE);
        mEmotionBtn.setSelected(false);
    }

    @Override
    public void onPanel(IPanelView iPanelView) {
        mEmotionBar.setVisibility(View.VISIBLE);
        // The cast assumes every panel is a PanelView; the button is selected only when the open
        // panel is the emotion panel.
        mEmotionBtn.setSelected(((PanelView) iPanelView).getId() == R.id.panel_emotion);
    }

    public PanelSwitchHelper getPanelSwitchHelper() {
        return mPanelSwitchHelper;
    }

    public void resetState(){
        // Skips the call when the helper is not yet built or is already reset.
        if(this.mPanelSwitchHelper!=null&&!this.mPanelSwitchHelper.isResetState()){
            this.mPanelSwitchHelper.resetState();
        }
    }

    public void onDestroy(){
        // Resets only when hookSystemBackByPanelSwitcher reports true.
        if(this.mPanelSwitchHelper!=null&&this.mPanelSwitchHelper.hookSystemBackByPanelSwitcher()){
            this.mPanelSwitchHelper.resetState();
        }
    }

}
