/*
 * Plays one source at a time with MediaPlayer. start releases any earlier player, sets the data
 * source and prepares asynchronously. The prepared callback reports readiness and, with auto-play
 * on, starts playback and the progress loop. The progress runnable reposts itself on a main-thread
 * handler every progress interval until completion, error or release removes it.
 */
package com.allavio.base.library.library.audio.ability.api;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.allavio.base.library.library.audio.ability.config.MediaPlayerConfig;

/**
 * 系统播放器（MediaPlayer）：预加载配置的播放源，按配置自动播放并回调进度、完成与错误
 */
public class MediaAudioPlayer {

    private MediaPlayerConfig mPlayerConfig;
    private MediaPlayer mMediaPlayer;
    /**
     * Uses the main looper, so progress callbacks run on the main thread whichever thread calls
     * start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once the player is released or the config is cleared, which ends the
            // loop.
            if (mMediaPlayer == null || mPlayerConfig == null) {
                return;
            }
            MediaPlayerConfig.OnProgressListener listener = mPlayerConfig.getOnProgressListener();
            // Reports only while playing, but keeps reposting, so a paused player resumes
            // reporting without being posted again.
            if (listener != null && mMediaPlayer.isPlaying()) {
                listener.onPlaying(mPlayerConfig.getCode(), mMediaPlayer, mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
            }
            mHandler.postDelayed(this, mPlayerConfig.getProgressDuration());
        }
    };

    public void config(MediaPlayerConfig config) {
        mPlayerConfig = config;
    }

    /**
     * 开始预加载播放源，未配置或播放源无法打开时返回false
     */
    public boolean start() {
        if (mPlayerConfig == null) {
            return false;
        }
        // Releasing first means a restart never leaves two players, or two progress loops,
        // running.
        release();
        // Captured for this player's callbacks, so calling config later does not change the
        // callbacks of a player already running.
        final MediaPlayerConfig config = mPlayerConfig;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(config.getResource());
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return false;
        }
        player.setOnPreparedListener(mp -> {
            if (config.getOnPreparedListener() != null) {
                config.getOnPreparedListener().onMediaPrepared(config.getCode(), mp);
            }
            if (config.isAutoPlay()) {
                mp.start();
                mHandler.post(mProgressRunnable);
            }
        });
        player.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgressRunnable);
            if (config.getOnPlayListener() != null) {
                config.getOnPlayListener().onPlayComplete(config.getCode(), mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            mHandler.removeCallbacks(mProgressRunnable);
            // Returning true tells MediaPlayer the error was handled. Returning false, including
            // when there is no play listener, makes MediaPlayer call the completion listener as
            // well.
            return config.getOnPlayListener() != null && config.getOnPlayListener().onPlayError(config.getCode(), mp, what, extra);
        });
        mMediaPlayer = player;
        // Returns at once; start reports true before the source is ready, and any failure from
        // here on arrives only through the error listener.
        player.prepareAsync();
        return true;
    }

    /**
     * 停止播放并释放播放器，未播放时返回false
     */
    public boolean stop() {
        if (mMediaPlayer == null) {
            return false;
        }
        release();
        return true;
    }

    public void onDestroy() {
        release();
        mPlayerConfig = null;
    }

    /**
     * Removes the pending progress post before releasing, so the runnable never touches a released
     * player.
     */
    private void release() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
