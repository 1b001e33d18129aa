/*
 * Shows an X5 full-screen video view by placing it, inside a black FrameLayout, over the
 * Activity's decor view, and removes it again. onShowCustomView records in mFlags each window flag
 * it turns on, and stores the view and the callback. onHideCustomView clears those flags, detaches
 * the container and then notifies the stored callback. Only one view is shown at a time, so the
 * two calls are expected to alternate.
 */
package com.allavio.webview.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.util.HashSet;
import java.util.Set;

public class VideoScreenImpl implements IVideoScreenEvent {

    private View mMoiveView = null;
    private ViewGroup mMoiveParentView = null;
    private IX5WebChromeClient.CustomViewCallback mCallback ;

    /**
     * Holds pairs of (flag, 0): the flag is the mask and 0 is its restored value. Pair compares by
     * content, so adding the same flag twice keeps one entry.
     */
    private Set<Pair<Integer, Integer>> mFlags = new HashSet<>();
    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
    );


    @Override
    public void onShowCustomView(Activity activity , View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (activity == null || activity.getWindow() == null || activity.isFinishing()) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        final Window window = activity.getWindow();
        // A flag the Activity had already set is left out of mFlags, so hiding the view does not
        // clear it.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            Pair<Integer, Integer> keepScreenOn = new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mFlags.add(keepScreenOn);
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
            Pair<Integer, Integer> hardwareAccelerated = new Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            mFlags.add(hardwareAccelerated);
        }
        // While a view is already shown, a new one is refused by telling its callback at once that
        // it is hidden.
        if (this.mMoiveView != null) {
            callback.onCustomViewHidden( );
            return;
        }
        final FrameLayout decorView = (FrameLayout) window.getDecorView();
        mMoiveParentView = new FrameLayout(activity);
        mMoiveParentView.setBackgroundColor(Color.BLACK);
        mMoiveParentView.addView(view ,layoutParams);
        decorView.addView(this.mMoiveParentView,layoutParams);
        mCallback = callback;
        mMoiveView = view;
    }

    @Override
    public void onHideCustomView(Activity activity) {
        if (mMoiveView == null || activity == null || activity.getWindow() == null  ) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if(!mFlags.isEmpty()){
            for (Pair<Integer, Integer> pair : mFlags) {
                if(pair != null && pair.second != null && pair.first != null){
                    // setFlags(0, flag) clears just that bit, for example turning keep-screen-on
                    // off after playback.
                    activity.getWindow().setFlags(pair.second, pair.first);
                }
            }
            mFlags.clear();
        }
        final FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        if ( mMoiveParentView != null) {
            mMoiveParentView.removeAllViews();
            decorView.removeView(mMoiveParentView);
            mMoiveParentView = null;
            mMoiveView = null ;
        }
        // Called last, after the view is detached, so the player learns that the full-screen view
        // is gone.
        if( mCallback != null ){
            mCallback.onCustomViewHidden();
        }
    }
}
