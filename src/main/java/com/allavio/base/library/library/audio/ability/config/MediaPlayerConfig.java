/*
 * Holds the settings for playing one media resource with MediaPlayer: the resource string, an
 * optional identifying code, whether playback starts right after preparation, the progress polling
 * interval and three listener slots. Each nested listener method receives the code together with
 * the MediaPlayer, so a single listener shared by several configurations can tell their callbacks
 * apart. Every setter returns the same instance for chaining.
 */
package com.allavio.base.library.library.audio.ability.config;

import android.media.MediaPlayer;

import com.allavio.base.library.library.audio.interfase.IServiceConfig;

public class MediaPlayerConfig implements IServiceConfig {
    /**
     * Null unless it is set through the two-argument constructor or setCode.
     */
    private String code;//标识码

    public interface OnProgressListener {
        /**
         * 播放进度回调
         *
         * @param code      识别码
         * @param player    MediaPlayer
         * @param progress  进度
         * @param totalTime 总时长
         */
        void onPlaying(String code, MediaPlayer player, int progress, int totalTime);
    }

    public interface OnPreparedListener {
        /**
         * 预加载完成
         *
         * @param code   识别码
         * @param player MediaPlayer
         */
        void onMediaPrepared(String code, MediaPlayer player);
    }

    public interface OnPlayListener {

        /**
         * 播放完成
         *
         * @param code 识别码
         * @param mp   MediaPlayer
         */
        void onPlayComplete(String code, MediaPlayer mp);

        /**
         * 播放错误
         *
         * @param code  识别码
         * @param mp    MediaPlayer
         * @param what  错误类型
         * @param extra 错误附加信息
         * @return 是否已处理
         */
        boolean onPlayError(String code, MediaPlayer mp, int what, int extra);
    }

    private OnProgressListener onProgressListener;//播放进度
    /**
     * Only setProgressDuration enforces the 500 ms floor; this default of 1000 is returned as is
     * when the setter is never called.
     */
    private int progressDuration = 1000;//进度获取间隔，默认个1000毫秒（1秒）
    private OnPreparedListener onPreparedListener;//预加载完成监听
    private String resource;//播放源
    /**
     * Defaults to true; isAutoPlay reports false only after setAutoPlay(false).
     */
    private boolean autoPlay = true;//预加载后自动播放
    private OnPlayListener onPlayListener;//播放监听器

    public MediaPlayerConfig(String resource) {
        setResource(resource);
    }

    /**
     * Sets the resource first and then the code; both are plain assignments, so their order does
     * not change the result.
     */
    public MediaPlayerConfig(String resource, String code) {
        setResource(resource);
        setCode(code);
    }


    public MediaPlayerConfig setCode(String code) {
        this.code = code;
        return this;
    }

    public MediaPlayerConfig setProgressDuration(int duration) {
        // Clamps to a floor of 500 with no upper bound: a request of 200 stores 500, 1500 is kept
        // as 1500, and zero or negative values also become 500.
        this.progressDuration = Math.max(duration, 500);//间隔最少为500毫秒
        return this;
    }

    public MediaPlayerConfig setResource(String resource) {
        this.resource = resource;
        return this;
    }

    public MediaPlayerConfig setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public MediaPlayerConfig setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
        return this;
    }

    public MediaPlayerConfig setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
        return this;
    }

    public MediaPlayerConfig setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }


    public String getCode() {
        return code;
    }

    public int getProgressDuration() {
        return progressDuration;
    }

    public String getResource() {
        return resource;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public OnPlayListener getOnPlayListener() {
        return onPlayListener;
    }

    public OnPreparedListener getOnPreparedListener() {
        return onPreparedListener;
    }

    public OnProgressListener getOnProgressListener() {
        return onProgressListener;
    }
}
