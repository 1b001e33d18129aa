/*
 * Switches a comment input between the soft keyboard, the emotion panel and a closed state, using
 * PanelSwitchHelper over the given LinearLayout root. The helper is built once, on the first
 * initPanelSwitchHelper call, and a touch on the empty area then resets it. Its change callbacks
 * set the emotion button's selected state and report PANEL_KEY_OPEN, PANEL_EMOTION_OPEN or
 * PANEL_CLOSE to the optional PanelSwitchListener. The closed state also fires the dismiss
 * listener. Both listeners are read when a callback fires, so they can be set before or after
 * initialisation.
 */
package com.allavio.mall.content.comment.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.popup.basepopup.BasePopupWindow;

/**
 * 评论的键盘表情管理工具类
 */
public class CommentPanelSwitchUtils {
    /**
     * These three values are the status argument of PanelSwitchListener.panelState.
     */
    public static final int PANEL_KEY_OPEN = 0;
    public static final int PANEL_EMOTION_OPEN = 1;
    public static final int PANEL_CLOSE = 2;
    private PanelSwitchHelper mPanelSwitchHelper;
    private PanelSwitchListener mPanelSwitchListener;
    private BasePopupWindow.OnDismissListener onDismissListener;
    /**
     * This height is subtracted from the library's scroll distance; at its value of 0 the content
     * scrolls the full default amount.
     */
    private int mUnfilledHeight = 0;
    private LinearLayout mRootView;
    private View mEmpty;
    private EpetImageView mEmotionBtn;

    public CommentPanelSwitchUtils(LinearLayout rootView, View empty, EpetImageView emotionBtn) {
        mRootView = rootView;
        mEmpty = empty;
        mEmotionBtn = emotionBtn;
    }

    /**
     * 初始化键盘表情的类
     *
     * @param activity
     */
    public void initPanelSwitchHelper(Activity activity) {
        // The null check lets repeated calls build the helper and the touch listener only once.
        if (null == mPanelSwitchHelper) {
            initPanel(activity);
            // The touch listener returns false, so resetting the panel does not consume the touch.
            mEmpty.setOnTouchListener((view, motionEvent) -> {
                resetState();
                return false;
            });
        }
    }

    private void initPanel(Activity activity) {
        mPanelSwitchHelper = new PanelSwitchHelper.Builder(activity.getWindow(), mRootView)
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        // With defaultDistance 300 and mUnfilledHeight 0, the content scrolls 300.
                        return defaultDistance - mUnfilledHeight;
                    }

                    @Override
                    public int getScrollViewId() {
                        // The view with id R.id.empty in the root is the one the library scrolls.
                        return R.id.empty;
                    }
                })
                .addPanelChangeListener(new OnPanelChangeListener() {
                    @Override
                    public void onKeyboard() {
                        mEmotionBtn.setSelected(false);
                        if (null != mPanelSwitchListener) {
                            // All three callbacks pass the same fixed result code, 909, with a
                            // different status.
                            mPanelSwitchListener.panelState(909, CommentPanelSwitchUtils.PANEL_KEY_OPEN);
                        }
                    }

                    @Override
                    public void onNone() {
                        // The button is deselected, then the dismiss listener runs, and only then
                        // is PANEL_CLOSE reported.
                        mEmotionBtn.setSelected(false);
                        if (null != onDismissListener) {
                            onDismissListener.onDismiss();
                        }
                        if (null != mPanelSwitchListener) {
                            mPanelSwitchListener.panelState(909, CommentPanelSwitchUtils.PANEL_CLOSE);
                        }
                    }

                    @Override
                    public void onPanel(IPanelView panel) {
                        if (panel instanceof PanelView) {
                            // The button is selected only for the panel whose id is
                            // R.id.panel_emotion, but PANEL_EMOTION_OPEN is reported for every
                            // panel.
                            mEmotionBtn.setSelected(((PanelView) panel).getId() == R.id.panel_emotion);
                        }
                        if (null != mPanelSwitchListener) {
                            mPanelSwitchListener.panelState(909, CommentPanelSwitchUtils.PANEL_EMOTION_OPEN);
                        }
                    }

                    @Override
                    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                        //切换面板和键盘时会触发此回调
                    }

                }).logTrack(true).build();
    }

    /**
     * 重置评论框的状态
     */
    public void resetState() {
        // This does nothing before initialisation or when the helper already reports the reset
        // state.
        if (null != mPanelSwitchHelper && !mPanelSwitchHelper.isResetState()) {
            mPanelSwitchHelper.resetState();
        }
    }

    public void setOnDismissListener(BasePopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setPanelSwitchListener(PanelSwitchListener panelSwitchListener) {
        mPanelSwitchListener = panelSwitchListener;
    }

    public interface PanelSwitchListener {
        /**
         * 面板改变
         *
         * @param status 取值为CommentPanelSwitchUtils中的三个值
         */
        void panelState(int resultCode, int status);
    }

}
