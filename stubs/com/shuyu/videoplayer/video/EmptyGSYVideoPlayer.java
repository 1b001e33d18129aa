// Stand-in for GSYVideoPlayer (here under com.shuyu.videoplayer): not served; only the members this app calls.
package com.shuyu.videoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.shuyu.videoplayer.GSYVideoManager;
import com.shuyu.videoplayer.listener.GSYSampleCallBack;

import java.io.IOException;

/**
 * A video view: Android's MediaPlayer draws into a TextureView; a thumbnail view covers it until
 * the video plays. startPlayLogic (or a tap on the thumbnail when thumb-play is on) prepares and
 * plays the URL given to setUp; the call-back hears the start of preparing and the start of play.
 */
public class EmptyGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    protected final TextureView mTextureView;
    private final FrameLayout mThumbContainer;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String mUrl;
    private boolean mLooping;
    private int mPlayPosition = -1;
    private GSYSampleCallBack mCallBack;

    public EmptyGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public EmptyGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** cacheWithPlay and title are not used: the video streams from its URL and shows no title. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** With thumb-play on, a tap on the thumbnail starts the video. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbContainer.setOnClickListener(thumbPlay ? v -> startPlayLogic() : null);
        mThumbContainer.setClickable(thumbPlay);
    }

    /** Hiding the system keys in full screen; this player has no full-screen window of its own. */
    public void setHideKey(boolean hideKey) {
    }

    /** Swipe gestures (seek, volume) are not offered by this player. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Swipe gestures in full screen are not offered by this player. */
    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        releasePlayer();
        GSYVideoManager.instance().setCurrentPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(mLooping);
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        mMediaPlayer.setOnPreparedListener(player -> {
            player.start();
            mThumbContainer.setVisibility(GONE);
            if (mCallBack != null) {
                mCallBack.onPrepared(mUrl);
            }
        });
        if (mCallBack != null) {
            mCallBack.onStartPrepared(mUrl);
        }
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            releasePlayer();
        }
    }

    /** The length of the video in ms, 0 before it is prepared. */
    public int getDuration() {
        try {
            return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void onVideoPause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void onVideoResume() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.start();
            } catch (IllegalStateException e) {
                startPlayLogic();
            }
        }
    }

    /** Stops and frees the player and shows the thumbnail again. */
    public void release() {
        releasePlayer();
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mThumbContainer.setVisibility(VISIBLE);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }
}
