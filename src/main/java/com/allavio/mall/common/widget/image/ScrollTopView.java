/*
 * Runs a back-to-top button bound to a RecyclerView. It slides in from the side once the first
 * visible item reaches showViewMinPosition, and slides out when the user starts dragging.
 * bindRecyclerView registers a scroll listener that hides on drag and re-evaluates on idle through
 * notifyViewStatus, which reads the first visible position from a linear or staggered layout
 * manager. Showing and hiding animate translationX between offsetX and 0, guarded by isShow so
 * repeated requests don't restart the animation. A click with no external listener posts
 * onKeyScrollToTop, which jumps near the top before a smooth scroll to position 0.
 */
package com.allavio.mall.common.widget.image;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.util.MLog;
import com.allavio.util.util.ScreenUtils;

public class ScrollTopView extends AppCompatImageView {
    private RecyclerView mRecyclerView;
    protected ObjectAnimator objectAnimator;
    /**
     * offsetX is the hidden slide distance, 100dp in pixels by default. showViewMinPosition is the
     * first visible index at which the button appears. startScrollMaxPosition caps how far the
     * smooth scroll back to the top travels.
     */
    private int offsetX, showViewMinPosition = 5, startScrollMaxPosition = 30;
    private long duration = 200;
    protected int recyclerStatus;
    /**
     * Tracks the requested state rather than the animation; it flips as soon as a show or hide
     * begins.
     */
    protected boolean isShow = false;

    public ScrollTopView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ScrollTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScrollTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Clickable so that performClick runs and can trigger the built-in scroll to top.
        super.setClickable(true);
        offsetX = ScreenUtils.dip2px(context, 100);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling hides the view at once; re-enabling does not restore it until the next
        // notifyViewStatus decides.
        if (!enabled) {
            super.setVisibility(View.GONE);
        }
    }

    /**
     * 设置看见返回顶部的最小条目
     *
     * @param showViewMinPosition 显示最小条目
     */
    public void setShowViewMinPosition(int showViewMinPosition) {
        this.showViewMinPosition = showViewMinPosition;
    }

    /**
     * 设置一键返回顶部 最大的滑动距离 如果当前条目大于设置的就默认滑动到最大距离 然后再滑动到0 位置
     *
     * @param startScrollMaxPosition 最大的启动滑动条目
     */
    public void setStartScrollMaxPosition(int startScrollMaxPosition) {
        this.startScrollMaxPosition = startScrollMaxPosition;
    }

    /**
     * 设置动画的耗时
     *
     * @param duration 耗时毫秒
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置 消失与不会消失的时候 x轴的偏移量
     *
     * @param px 偏移的px值
     */
    public void setOffsetX(int px) {
        offsetX = px;
    }

    /**
     * 绑定RecyclerView
     *
     * @param recyclerView 需要处理的 RecyclerView
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (null == mRecyclerView) {
            MLog.d("ScrollTopView 必须要绑定RecyclerView ~ ");
            return;
        }
        //更新界面显示
        notifyViewStatus();
        // Visibility is checked once right away, then on scroll state changes: dragging hides the
        // button, and idle re-checks the position, so a fling that settles past the threshold
        // still shows it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerStatus = newState;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://开始滑动的处理  加点动画效果快速隐藏掉
                        hideToSide("start_scroll");
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滑动停止 但是 RecyclerView 可能在滑回在fling的态度发生滑动的回弹
                        //需要展示....
                        notifyViewStatus();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public boolean performClick() {
        // With an external click listener the caller owns the behavior; posting defers the scroll
        // until after the click has been dispatched.
        if (!hasOnClickListeners()) {
            //表示没有设置点击事件 自己需要处理一下点击事件
            post(this::onKeyScrollToTop);
        }
        return super.performClick();
    }

    /**
     * 监听自己的点击 返回顶部的滑动操作
     */
    public final void onKeyScrollToTop() {
        if (null == mRecyclerView) {
            MLog.d("ScrollTopView 必须要绑定RecyclerView ~ ");
            return;
        }
        //绑定了 那肯定也设置 layoutManager
        LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too; other
        // layout managers are ignored.
        if (layoutManager instanceof LinearLayoutManager) {
            //普通的线性布局
            int firstVisibleIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Jumping first keeps the smooth scroll short: with the first visible item at 120 and
            // the cap at 30, the list snaps to 30 and then animates 30 items to the top.
            if (firstVisibleIndex > startScrollMaxPosition) {
                //说明第一个可见 没有低于设定的最大启动滑动距离 默认先滑动到最大距离
                mRecyclerView.scrollToPosition(startScrollMaxPosition);
            }
            mRecyclerView.smoothScrollToPosition(0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int firstVisibleIndex = findStaggeredGridLayoutManagerFirstVisible((StaggeredGridLayoutManager) layoutManager);
            if (firstVisibleIndex > startScrollMaxPosition) {
                //说明第一个可见 没有低于设定的最大启动滑动距离 默认先滑动到最大距离
                mRecyclerView.scrollToPosition(startScrollMaxPosition);
            }
            mRecyclerView.smoothScrollToPosition(0);

        }
    }


    /**
     * 更新自身的显示状态
     */
    protected void notifyViewStatus() {
        if (null == mRecyclerView) {
            MLog.d("ScrollTopView 必须要绑定RecyclerView ~ ");
            return;
        }
        // A disabled view stays GONE regardless of scroll position.
        if (!super.isEnabled()) {
            //设置了禁用 那么就不会管理 隐藏与展示了 直接隐藏了
            super.setVisibility(GONE);
            return;
        }
        //绑定了 那肯定也设置 layoutManager
        LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // With the default threshold 5, a first visible index of 5 shows the button and 4 hides
        // it.
        if (layoutManager instanceof LinearLayoutManager) {
            //普通的线性布局
            if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() >= showViewMinPosition) {
                //显示到 一定的条目就必须显示入口了
                showToScreen("scroll_over");
            } else {
                //低于一定的条目就不显示了
                hideToSide("scroll_over");
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (findStaggeredGridLayoutManagerFirstVisible((StaggeredGridLayoutManager) layoutManager) >= showViewMinPosition) {
                //显示到 一定的条目就必须显示入口了
                showToScreen("scroll_over");
            } else {
                //低于一定的条目就不显示了
                hideToSide("scroll_over");
            }
        }
    }


    /**
     * 隐藏自己到边上
     *
     * @param tag 关键的备注
     */
    protected void hideToSide(String tag) {
        // The isShow guard turns repeated hides, such as one per drag start, into no-ops once
        // already hidden.
        if (isShow) {
            isShow = false;
            // Cancelling the old animator ends it through its listener before the new one starts.
            // A cancelled hide therefore sets INVISIBLE, and the show listener sets VISIBLE again
            // on start.
            stopAnim();
            // Slides from the resting position 0 out to offsetX; the end listener then makes the
            // view INVISIBLE.
            objectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, offsetX);
            objectAnimator.setRepeatCount(0);
            objectAnimator.setDuration(duration);
            objectAnimator.addListener(hideAnimListener);
            objectAnimator.start();
        }
    }

    /**
     * 显示自己到正常的位置
     *
     * @param tag 关键的备注
     */
    protected void showToScreen(String tag) {
        if (!isShow) {
            isShow = true;
            stopAnim();
            // Starts from offsetX so the button slides in from the side; the start listener makes
            // it VISIBLE first.
            objectAnimator = ObjectAnimator.ofFloat(this, "translationX", offsetX, 0);
            objectAnimator.setRepeatCount(0);
            objectAnimator.setDuration(duration);
            objectAnimator.addListener(showAnimListener);
            objectAnimator.start();
        }
    }


    /**
     * 停止动画
     */
    protected void stopAnim() {
        // Only a running animator is cancelled and cleared; a finished one stays in the field
        // until the caller replaces it.
        if (null != objectAnimator && objectAnimator.isRunning()) {
            //停止动画
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }

    protected final int findStaggeredGridLayoutManagerFirstVisible(StaggeredGridLayoutManager layoutManager) {
        int spanCount = layoutManager.getSpanCount();
        // Zero spans would give an empty position array, so this case throws instead.
        if (spanCount == 0) {
            throw new RuntimeException("StaggeredGridLayoutManager的SpanCount不能设置为0~");
        }
        int[] arrays = layoutManager.findFirstVisibleItemPositions(new int[spanCount]);
        int firstIndex = 0;
        // Takes the smallest first-visible index across the spans: with two spans returning 7 and
        // 5, the result is 5. Span counts above three leave the result at 0.
        if (layoutManager.getSpanCount() == 1) {
            firstIndex = arrays[0];
        } else if (layoutManager.getSpanCount() == 2) {
            firstIndex = Math.min(arrays[0], arrays[1]);
        } else if (layoutManager.getSpanCount() == 3) {
            firstIndex = Math.min(Math.min(arrays[0], arrays[1]), arrays[2]);
        }
        return firstIndex;
    }

    /**
     * Both end overloads set INVISIBLE, so the view hides whichever variant the animator calls.
     */
    private final AnimListenerImpl hideAnimListener = new AnimListenerImpl() {
        @Override
        public void onAnimationEnd(Animator animator, boolean isReverse) {
            super.onAnimationEnd(animator, isReverse);
            ScrollTopView.super.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            ScrollTopView.super.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Visibility is set at start so the slide-in is seen from its first frame.
     */
    private final AnimListenerImpl showAnimListener = new AnimListenerImpl() {

        @Override
        public void onAnimationStart(Animator animator, boolean isReverse) {
            super.onAnimationStart(animator, isReverse);
            ScrollTopView.super.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            super.onAnimationStart(animator);
            ScrollTopView.super.setVisibility(View.VISIBLE);
        }
    };
}
