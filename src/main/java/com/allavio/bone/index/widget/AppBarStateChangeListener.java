/*
 * Turns the app bar's vertical offset into three coarse states (expanded, collapsed, in between)
 * and calls onStateChanged only when the state differs from the last one recorded, so subclasses
 * get one callback per transition instead of one per scroll frame. Because mCurrentState starts as
 * IDLE, a first event at a middle offset fires nothing.
 */
package com.allavio.bone.index.widget;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,  // 展开状态
        COLLAPSED, // 折叠状态
        IDLE       // 中间状态
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of exactly 0 means fully expanded.
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED){
                onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, verticalOffset);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
