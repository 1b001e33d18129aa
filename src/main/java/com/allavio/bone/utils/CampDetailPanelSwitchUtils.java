/*
 * Wires a PanelSwitchHelper to a chat screen so the soft keyboard and input panels switch while
 * the message list stays on its newest item. initPanelSwitchHelper must run once the activity's
 * views exist; it builds the helper and adds scroll and touch listeners to the list. The scroll
 * listener keeps unfilledHeight current, and the helper's content measurer subtracts it so a short
 * list is not pushed up further than needed. Panel changes update the emotion button's selected
 * state, toggle marginView and notify an optional PanelSwitchListener; on close they also post a
 * delayed scroll to the bottom through the main-thread handler.
 */
package com.allavio.bone.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.ChatAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;

import java.lang.ref.WeakReference;

public class CampDetailPanelSwitchUtils implements OnPanelChangeListener {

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
    private EpetRecyclerView mRvChat;
    private ChatAdapter mChatAdapter;
    private EpetImageView mEmotionBtn;
    /**
     * Shown only while no keyboard or panel is open and hidden otherwise, so it pads the input
     * area only in the closed state.
     */
    public View marginView;
    /**
     * Pixels between the bottom of the last visible list item and the list's padded bottom edge.
     * It is positive when the list does not fill its height and negative when the last item
     * extends below it. It stays 0 until the first scroll event.
     */
    private int unfilledHeight = 0;
    private PanelSwitchListener mPanelSwitchListener;

    /**
     * Bound to the main looper so the delayed scroll posted from onNone runs on the UI thread.
     */
    private Handler mHandler;
    /**
     * One runnable is reused for every post, so removeCallbacks can drop pending scrolls by
     * identity.
     */
    private MyRunnable mRunnable;

    public CampDetailPanelSwitchUtils(EpetRecyclerView rvchat, ChatAdapter chatAdapter, EpetImageView emoji, View marginView) {
        mRvChat = rvchat;
        mChatAdapter = chatAdapter;
        mEmotionBtn = emoji;
        this.marginView = marginView;
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable(this);
    }

    /**
     * Setup runs only while mPanelSwitchHelper is null, so repeated calls add no duplicate list
     * listeners.
     */
    public void initPanelSwitchHelper(Activity context) {
        if (mPanelSwitchHelper == null) {
            initPanel(context);
            mRvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int childCount = recyclerView.getChildCount();
                        if (childCount > 0) {
                            int bottom = recyclerView.getChildAt(childCount - 1).getBottom();
                            int expectHeight = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                            // Example: list height 1000, bottom padding 20 and last child bottom
                            // 700 give expectHeight 980 and unfilledHeight 280.
                            unfilledHeight = expectHeight - bottom;
                        }
                    }
                }
            });
            // Any touch on the list collapses the keyboard or panel. Returning false leaves the
            // event to the list, so it still scrolls and handles item taps.
            mRvChat.setOnTouchListener((v, event) -> {
                resetState();
                return false;
            });
        }
    }

    private void initPanel(Activity activity) {
        mPanelSwitchHelper = new PanelSwitchHelper.Builder(activity)
                .addKeyboardStateListener((show, height) -> {
                    if (show) {
                        onScrollBottom();
                    }
                })
                .addViewClickListener(v -> {
                    int i = v.getId();
                    // Tapping the edit text, the add button or the emotion button jumps the list
                    // to its newest item.
                    if (i == R.id.camp_detail_edit_text || i == R.id.camp_detail_add_btn || i == R.id.camp_detail_emotion_btn) {
                        onScrollBottom();
                    }
                })
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        // Only the part of the default shift that the list's empty space can't
                        // absorb is applied. With the 280 example, a default of 600 scrolls the
                        // content by 320.
                        return defaultDistance - unfilledHeight;
                    }

                    @Override
                    public int getScrollViewId() {
                        // The helper applies the measured scroll distance to the view with this
                        // id.
                        return R.id.camp_detail_refresh;
                    }
                })
                .addPanelChangeListener(new OnPanelChangeListener() {

                    @Override
                    public void onKeyboard() {
                        mEmotionBtn.setSelected(false);
                        onScrollBottom();
                        marginView.setVisibility(View.GONE);
                        if (mPanelSwitchListener != null) {
                            mPanelSwitchListener.panelState(PANEL_KEY_OPEN);
                        }
                    }

                    @Override
                    public void onNone() {
                        mEmotionBtn.setSelected(false);
                        marginView.setVisibility(View.VISIBLE);
                        // Scrolls to the bottom 100 ms later, after closing has settled the list's
                        // new height.
                        mHandler.postDelayed(mRunnable, 100);
                        if (mPanelSwitchListener != null) {
                            mPanelSwitchListener.panelState(PANEL_CLOSE);
                        }
                    }

                    @Override
                    public void onPanel(IPanelView view) {
                        if (view instanceof PanelView) {
                            mEmotionBtn.setSelected(((PanelView) view).getId() == R.id.panel_emotion);
                            onScrollBottom();
                        }
                        // Hidden for every panel type. The listener receives PANEL_EMOTION_OPEN
                        // whenever any panel opens.
                        marginView.setVisibility(View.GONE);
                        if (mPanelSwitchListener != null) {
                            mPanelSwitchListener.panelState(PANEL_EMOTION_OPEN);
                        }
                    }

                    @Override
                    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {

                    }
                })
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
    public void onPanel(IPanelView view) {
        mEmotionBtn.setSelected(((PanelView) view).getId() == R.id.panel_emotion);
    }

    @Override
    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {

    }

    private void onScrollBottom() {
        // Targets index size minus one, the newest message; with 15 messages it scrolls to
        // position 14.
        mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
    }

    public void setPanelSwitchListener(PanelSwitchListener panelSwitchListener) {
        mPanelSwitchListener = panelSwitchListener;
    }

    public PanelSwitchHelper getPanelSwitchHelper() {
        return mPanelSwitchHelper;
    }

    /**
     * Returns the keyboard or panel to the closed state. The call is skipped when the helper is
     * not built yet or already reports its reset state.
     */
    public void resetState() {
        if (mPanelSwitchHelper != null) {
            if (!mPanelSwitchHelper.isResetState()) {
                mPanelSwitchHelper.resetState();
            }
        }
    }

    /**
     * Resets the helper only when hookSystemBackByPanelSwitcher() returns true; does nothing
     * before initPanelSwitchHelper has run.
     */
    public void onDestroy() {
        if (mPanelSwitchHelper != null) {
            if (mPanelSwitchHelper.hookSystemBackByPanelSwitcher()) {
                mPanelSwitchHelper.resetState();
            }
        }
    }


    /**
     * Static and holding its owner only weakly, so a post still pending on the main handler does
     * not keep the utils object and its views reachable.
     */
    private static class MyRunnable implements Runnable {

        private WeakReference<CampDetailPanelSwitchUtils> reference;

        public MyRunnable(CampDetailPanelSwitchUtils activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            CampDetailPanelSwitchUtils activity = reference.get();
            if (activity == null) {
                return;
            }
            activity.onScrollBottom();
            // Drops any other pending posts of this same runnable, so several close events within
            // the delay produce a single scroll.
            activity.mHandler.removeCallbacks(this);
        }
    }

    public interface PanelSwitchListener {
        /**
         * 输入面板状态变化监听
         *
         * @param state 根据 {@link #PANEL_KEY_OPEN,#PANEL_EMOTION_OPEN,#PANEL_CLOSE}判断状态
         */
        void panelState(int state);
    }

}
