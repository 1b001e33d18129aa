/*
 * Connects a message list, its adapter and an emoji button to a PanelSwitchHelper, so the keyboard
 * and bottom panels open and close in step with the list. initPanelSwitchHelper must run first: it
 * builds the helper once and adds scroll and touch listeners to the list. The scroll listener
 * keeps unfilledHeight, the blank space under the last visible item, and the content scroll
 * measurer subtracts it from the helper's default scroll distance. Keyboard, click and panel
 * events scroll the list to its last item and keep the emoji button's selected state matched to
 * the open panel.
 */
package com.allavio.bone.utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.app.message.adapter.ChatAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;

public class PanelSwitchUtils implements OnPanelChangeListener {
    private PanelSwitchHelper mPanelSwitchHelper;
    private EpetRecyclerView mRvChat;
    private ChatAdapter mChatAdapter;
    private EpetImageView mEmotionBtn;

    /**
     * Gap in pixels between the bottom of the last laid-out child and the list's inner bottom
     * edge. It starts at 0 and is refreshed on each scroll callback, and it goes negative when the
     * last child reaches past that edge.
     */
    private int unfilledHeight = 0;

    public PanelSwitchUtils(EpetRecyclerView mRvChat, ChatAdapter mChatAdapter, EpetImageView mEmotionBtn) {
        this.mRvChat = mRvChat;
        this.mChatAdapter = mChatAdapter;
        this.mEmotionBtn = mEmotionBtn;
    }

    public void initPanelSwitchHelper(Activity activity) {
        // Does nothing once the helper exists, so repeated calls add no duplicate listeners to the
        // list.
        if (null == mPanelSwitchHelper) {
            initPanel(activity);
            mRvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
                /**
                 * Callback method to be invoked when the RecyclerView has been scrolled. This will be
                 * called after the scroll has completed.
                 * <p>
                 * This callback will also be called if visible item range changes after a layout
                 * calculation. In that case, dx and dy will be 0.
                 *
                 * @param recyclerView The RecyclerView which scrolled.
                 * @param dx           The amount of horizontal scroll.
                 * @param dy           The amount of vertical scroll.
                 */
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //for the true height
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int childCount = recyclerView.getChildCount();
                        if (childCount > 0) {
                            // Only the last laid-out child is measured, because its bottom edge
                            // marks where the content ends inside the list.
                            View childAt = recyclerView.getChildAt(childCount - 1);
                            int bottom = childAt.getBottom();
                            final int realHeight = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                            // Example: list height 1000, bottom padding 20 and last child bottom
                            // 600 give realHeight 980 and unfilledHeight 380.
                            unfilledHeight = realHeight - bottom;
                        }
                    }
                }
            });
            // Any touch on the list closes an open keyboard or panel, and returning false still
            // lets the list handle the touch for scrolling.
            mRvChat.setOnTouchListener((v, event) -> {
                resetState();
                return false;
            });
        }
    }

    private void initPanel(Activity activity) {
        mPanelSwitchHelper = new PanelSwitchHelper.Builder(activity)
                //可选
                .addKeyboardStateListener((visible, height) -> {
                    // Each time the keyboard shows, the list jumps to its last item so that item
                    // stays in view above the keyboard.
                    if (visible) {
                        onScrollBottom();
                    }
                })
                //可选，点击输入框或按钮时Scroll滚动到底部
                .addViewClickListener(v -> {
                    int viewId = v.getId();
                    // Only the text field, the add button and the emoji button trigger the jump,
                    // and other clicks the helper reports are ignored.
                    if (viewId == R.id.chat_edit_text
                            || viewId == R.id.chat_add_btn
                            || viewId == R.id.chat_emotion_btn) {
                        onScrollBottom();
                    }
                })
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        // Content only moves by the part of the default distance that blank space
                        // can't absorb. With a default of 500 and unfilledHeight 380 it scrolls
                        // 120, and a negative unfilledHeight makes the scroll longer.
                        return defaultDistance - unfilledHeight;
                    }

                    @Override
                    public int getScrollViewId() {
                        // The measured distance applies to the view with this id.
                        return R.id.chat_refresh;
                    }
                }).addPanelChangeListener(new OnPanelChangeListener() {
                    @Override
                    public void onKeyboard() {
                        mEmotionBtn.setSelected(false);
                        onScrollBottom();
                    }

                    @Override
                    public void onNone() {
                        mEmotionBtn.setSelected(false);
                    }

                    @Override
                    public void onPanel(IPanelView view) {
                        if (view instanceof PanelView) {
                            // The button is selected only while the emotion panel is the one
                            // shown, so switching to the addition panel clears it.
                            mEmotionBtn.setSelected(((PanelView) view).getId() == R.id.panel_emotion);
                            onScrollBottom();
                        }
                    }

                    @Override
                    public void onPanelSizeChange(IPanelView panelView,
                                                  boolean portrait,
                                                  int oldWidth,
                                                  int oldHeight,
                                                  int width,
                                                  int height) {
                        if (panelView instanceof PanelView) {
                            int panelId = ((PanelView) panelView).getId();
                            if (panelId == R.id.panel_emotion) {
                            } else if (panelId == R.id.panel_addition) {
                            }
                        }
                    }
                })
                // 可选，Log Debug开关是否可见
                .logTrack(true)
                .build();
    }


    /**
     * Unlike the listener registered in initPanel, these methods of the class itself only update
     * the emoji button and do not scroll.
     */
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

    // scroll to end
    private void onScrollBottom() {
        // Scrolls to the adapter's last data index so the newest entry is visible.
        mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
    }

    /**
     * Returns null until initPanelSwitchHelper has been called.
     */
    public PanelSwitchHelper getPanelSwitchHelper() {
        return mPanelSwitchHelper;
    }


    public void resetState() {
        if (null != mPanelSwitchHelper) {
            // The helper is reset only when it reports that it is not already reset. Before
            // initialisation this method does nothing.
            if (!mPanelSwitchHelper.isResetState()) {
                mPanelSwitchHelper.resetState();
            }
        }
    }

    public void onDestroy() {
        // On teardown the panels are reset only when the helper exists and
        // hookSystemBackByPanelSwitcher returns true.
        if (null != mPanelSwitchHelper && mPanelSwitchHelper.hookSystemBackByPanelSwitcher()) {
            mPanelSwitchHelper.resetState();
        }
    }
}
