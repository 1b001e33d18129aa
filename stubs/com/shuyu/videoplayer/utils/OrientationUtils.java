// Stand-in for GSYVideoPlayer (here under com.shuyu.videoplayer): not served; only the members this app calls.
package com.shuyu.videoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

/** Turns the player's screen between portrait and landscape on the full-screen button. */
public class OrientationUtils {
    private final Activity mActivity;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, EmptyGSYVideoPlayer player) {
        mActivity = activity;
    }

    /** Switches to landscape, or back to portrait. */
    public void resolveByClick(Activity activity) {
        mScreenType = mScreenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(mScreenType);
    }

    /** ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) while turned, else SCREEN_ORIENTATION_PORTRAIT. */
    public int getScreenType() {
        return mScreenType;
    }

    /** The turning follows the button only, so there is no sensor listener to release. */
    public void releaseListener() {
    }
}
