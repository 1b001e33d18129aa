/*
 * Scrolls a page back to the top when the toolbar is double-tapped. onDoubleClick calls
 * oneKeyScrollToTop, which first runs childViewScrollToTop. Then, 300 ms later on the main thread,
 * it resets the AppBarLayout behavior's offset to 0 and expands the bar with animation. Only
 * exceptions thrown synchronously are caught and printed; the delayed part runs outside that try.
 */
package com.allavio.bone.home.support;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.allavio.widget.interfase.OnDoubleClickListener;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 思路：双击toolbar回顶部
 */
public class PHToolbarDoubleClickSupport implements OnDoubleClickListener.OnViewTouchListener {

    /**
     * Created on first use and reused after that.
     */
    private Handler mHandler;
    private final AppBarLayout appBarLayout;
    public PHToolbarDoubleClickSupport(AppBarLayout appBarLayout){
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onClick(View view, int type) {

    }

    @Override
    public void onDoubleClick(View view, int type) {
        try {
            oneKeyScrollToTop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void oneKeyScrollToTop(){
        // Runs before the null check, so it runs even when there is no app bar.
        childViewScrollToTop();
        if(null== appBarLayout){
            return;
        }
        if(null== mHandler){
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(()->{
            ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
            // Nothing happens unless the bar is a CoordinatorLayout child whose behavior is an
            // AppBarLayout.Behavior. A zero offset places the bar at its fully expanded position,
            // and setExpanded then brings the bar's own expanded state into line.
            if(layoutParams instanceof CoordinatorLayout.LayoutParams){
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
                if(behavior instanceof AppBarLayout.Behavior){
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                    appBarLayout.setExpanded(true,true);
                }
            }
        },300);
    }

    /**
     * Empty here; a subclass can override it to scroll its own content before the app bar resets.
     */
    protected void childViewScrollToTop(){

    }
}
