/*
 * Holds the settings for a MediaRecorder-based audio recording: the output file path, the audio
 * source, the output container format and the encoder as MediaRecorder constants, and two optional
 * callbacks for errors and recording info. The value setters return the same instance so calls can
 * be chained, and the getters hand the stored values back unchanged.
 */
package com.allavio.base.library.library.audio.ability.config;

import android.media.MediaRecorder;

import com.allavio.base.library.library.audio.interfase.IServiceConfig;

/**
 * 音频内录服务配置参数
 */
public class MediaCaptureConfig implements IServiceConfig {
    private String path;//文件保存路径，注意该路径需允许写入
    private int source = MediaRecorder.AudioSource.MIC;//音频来源,属性值：麦克风采集
    private int format = MediaRecorder.OutputFormat.AMR_NB;//编码输出格式，默认amr_nb
    private int encode = MediaRecorder.AudioEncoder.AMR_NB;//编码格式，默认amr_nb
    /**
     * Stays null until setOnErrorListener is called, so getOnErrorListener can return null; the
     * same holds for the info listener below.
     */
    private MediaRecorder.OnErrorListener onErrorListener;//报错提示
    private MediaRecorder.OnInfoListener onInfoListener;//录制消息


    /**
     * Only the path is required; source, output format and encoder keep their MIC and AMR_NB
     * defaults unless a setter replaces them.
     */
    public MediaCaptureConfig(String path) {
        this.path = path;
        setPath(path);
    }

    /**
     * 设置保存地址
     *
     * @param path 文件保存地址
     * @return MediaCaptureConfig
     */
    public MediaCaptureConfig setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * 音频来源
     *
     * @param source 音频来源
     * @return MediaCaptureConfig
     */
    public MediaCaptureConfig setSource(int source) {
        this.source = source;
        return this;
    }

    /**
     * 音频编码输出格式
     *
     * @param format 输出格式
     * @return MediaCaptureConfig
     */
    public MediaCaptureConfig setFormat(int format) {
        this.format = format;
        return this;
    }

    /**
     * 音频编码格式
     *
     * @param encode 编码格式
     * @return MediaCaptureConfig
     */
    public MediaCaptureConfig setEncode(int encode) {
        this.encode = encode;
        return this;
    }

    /**
     * 错误提示
     *
     * @param onErrorListener 监听
     */
    public void setOnErrorListener(MediaRecorder.OnErrorListener onErrorListener) {
        // Unlike the value setters this returns void, so no further chained call can follow it.
        this.onErrorListener = onErrorListener;
    }

    /**
     * 录制消息
     *
     * @param onInfoListener 监听
     */
    public void setOnInfoListener(MediaRecorder.OnInfoListener onInfoListener) {
        // Assigns without any check, so passing null clears a listener set earlier.
        this.onInfoListener = onInfoListener;
    }


    public String getPath() {
        return path;
    }

    public int getSource() {
        return source;
    }

    public int getFormat() {
        return format;
    }

    public int getEncode() {
        return encode;
    }

    public MediaRecorder.OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    public MediaRecorder.OnInfoListener getOnInfoListener() {
        return onInfoListener;
    }
}
