/*
 * Couples a PanelSwitchHelper to the chat screen so the keyboard and input panels switch while the
 * message list stays on its newest item. initPanelSwitchHelper builds the helper once and adds
 * scroll and touch listeners to the list. The scroll listener keeps unfilledHeight current for the
 * helper's content measurer. Panel changes update the emotion button's selection, scroll to the
 * bottom, and toggle the red point on an optional add button view set through setChatAddBtnView.
 */
package com.allavio.bone.utils;

import android.app.Activity;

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
import com.allavio.bone.widget.ChatAddBtnView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;

public class ChatPanelSwitchUtils implements OnPanelChangeListener {

    private PanelSwitchHelper mPanelSwitchHelper;
    private EpetRecyclerView mRvChat;
    private ChatAdapter mChatAdapter;
    private EpetImageView mEmotionBtn;
    /**
     * Gap in pixels between the last visible item's bottom and the list's padded bottom; it stays
     * 0 until the list first scrolls.
     */
    private int unfilledHeight = 0;
    /**
     * Optional; while it is null, red-point updates are skipped.
     */
    private ChatAddBtnView mChatAddBtnView;

    public ChatPanelSwitchUtils(EpetRecyclerView rvchat, ChatAdapter chatAdapter, EpetImageView emoji) {
        mRvChat = rvchat;
        mChatAdapter = chatAdapter;
        mEmotionBtn = emoji;
    }

    /**
     * Setup runs only while mPanelSwitchHelper is null, so repeated calls add no duplicate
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
                            // Example: height 1200, padding 0 and last child bottom 900 give 300
                            // unused pixels.
                            unfilledHeight = expectHeight - bottom;
                        }
                    }
                }
            });
            // Touching the list closes any keyboard or panel. Returning false lets the list still
            // scroll.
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
                    if (i == R.id.chat_edit_text || i == R.id.chat_add_btn || i == R.id.chat_emotion_btn) {
                        onScrollBottom();
                    }
                })
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        // With 300 unused pixels and a default shift of 500, the content moves
                        // only 200, because the empty space absorbs the rest.
                        return defaultDistance - unfilledHeight;
                    }

                    @Override
                    public int getScrollViewId() {
                        return R.id.chat_refresh;
                    }
                })
                .addPanelChangeListener(new OnPanelChangeListener() {

                    @Override
                    public void onKeyboard() {
                        mEmotionBtn.setSelected(false);
                        onScrollBottom();
                    }

                    @Override
                    public void onNone() {
                        mEmotionBtn.setSelected(false);
                        // The red point returns whenever everything closes.
                        switchRedPointState(true);
                    }

                    @Override
                    public void onPanel(IPanelView view) {
                        if (view instanceof PanelView) {
                            mEmotionBtn.setSelected(((PanelView) view).getId() == R.id.panel_emotion);
                            onScrollBottom();
                            // Opening the addition panel hides the add button's red point; opening
                            // the emotion panel leaves it unchanged.
                            if (((PanelView) view).getId() == R.id.panel_addition) {
                                switchRedPointState(false);
                            }
                        }
                    }

                    @Override
                    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {

                    }
                })
                .logTrack(true)     //输出日志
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
        // Scrolls to index size minus one, the newest message; 8 messages give position 7.
        mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
    }

    public PanelSwitchHelper getPanelSwitchHelper() {
        return mPanelSwitchHelper;
    }

    /**
     * Does nothing before the helper is built or when it already reports its reset state.
     */
    public void resetState() {
        if (mPanelSwitchHelper != null) {
            if (!mPanelSwitchHelper.isResetState()) {
                mPanelSwitchHelper.resetState();
            }
        }
    }

    /**
     * Forwards to the add button view only if one was set.
     */
    private void switchRedPointState(boolean visibility) {
        if (mChatAddBtnView == null) {
            return;
        }
        mChatAddBtnView.switchRedPointState(visibility);
    }

    public void setChatAddBtnView(ChatAddBtnView chatAddBtnView) {
        mChatAddBtnView = chatAddBtnView;
    }

    /**
     * Resets only when hookSystemBackByPanelSwitcher() reports true; nothing happens before the
     * helper exists.
     */
    public void onDestroy() {
        if (mPanelSwitchHelper != null) {
            if (mPanelSwitchHelper.hookSystemBackByPanelSwitcher()) {
                mPanelSwitchHelper.resetState();
            }
        }
    }
}
