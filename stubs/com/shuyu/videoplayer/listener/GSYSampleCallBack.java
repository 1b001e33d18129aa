// Stand-in for GSYVideoPlayer (here under com.shuyu.videoplayer): not served; only the members this app calls.
package com.shuyu.videoplayer.listener;

/** Told when a player starts preparing its video and when it is ready and plays. */
public class GSYSampleCallBack {

    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }
}
