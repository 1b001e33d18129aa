// Stand-in for GSYVideoPlayer (here under com.shuyu.videoplayer): not served; only the members this app calls.
package com.shuyu.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A VideoView that fills the space it is given, whatever the video's aspect. */
public class FullScreenVideoView extends VideoView {
    /** Told when the video starts, ends or fails. */
    public interface OnMediaPlayListener {
        void onMediaPlayStart();

        void onMediaPlayComplete();

        void onMediaPlayError();
    }

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
