// Stand-in for GSYVideoPlayer (here under com.shuyu.videoplayer): not served; only the members this app calls.
package com.shuyu.videoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/** The video view with a back button (top left) and a full-screen button (bottom right), and taps on the video reported. */
public class SimpleGSYVideoPlayer extends EmptyGSYVideoPlayer {
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;

    public SimpleGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public SimpleGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setColorFilter(Color.WHITE);
        mBackButton.setVisibility(GONE);
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mFullscreenButton.setColorFilter(Color.WHITE);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** A tap on the video. */
    public void setOnClickCoverListener(View.OnClickListener listener) {
        mTextureView.setOnClickListener(listener);
    }

    /** A long press on the video. */
    public void setOnLongClickCoverListener(View.OnLongClickListener listener) {
        mTextureView.setOnLongClickListener(listener);
    }
}
