package com.allavio.base.library.library.audio.ability.config;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.allavio.base.library.library.audio.interfase.IServiceConfig;

/**
 * 音频实时内录配置
 */
public class AudioCaptureConfig implements IServiceConfig {
    /**
     * Stored as given; nothing here checks that the path exists or can be written.
     */
    private String path;//文件存放路径
    private int source = MediaRecorder.AudioSource.MIC;//从麦克风采集
    /**
     * With the 16-bit and mono defaults, raw audio grows by 44100 × 2 × 1 = 88200 bytes per
     * second.
     */
    private int rate = 44100;//采样率
    private int format = AudioFormat.ENCODING_PCM_16BIT;//设置采样精度
    private int channel = AudioFormat.CHANNEL_IN_MONO;//设置单声道

    /**
     * Only the path is required; source, rate, format and channel keep the defaults above until a
     * setter is called.
     */
    public AudioCaptureConfig(String path) {
        setPath(path);
    }

    /**
     * 设置保存路径
     *
     * @param path 文件存放路径
     * @return config
     */
    public AudioCaptureConfig setPath(String path) {
        // Setters return this so calls can be chained.
        this.path = path;
        return this;
    }

    /**
     * 来源
     *
     * @param source 来源
     * @return config
     */
    public AudioCaptureConfig setSource(int source) {
        this.source = source;
        return this;
    }

    /**
     * 采样率
     *
     * @param rate 采样率
     * @return config
     */
    public AudioCaptureConfig setRate(int rate) {
        this.rate = rate;
        return this;
    }

    /**
     * 采样精度
     *
     * @param format 采样精度
     * @return config
     */
    public AudioCaptureConfig setFormat(int format) {
        this.format = format;
        return this;
    }

    /**
     * 声道
     *
     * @param channel 声道
     * @return config
     */
    public AudioCaptureConfig setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    public String getPath() {
        return path;
    }

    public int getSource() {
        return source;
    }

    public int getRate() {
        return rate;
    }

    public int getFormat() {
        return format;
    }

    public int getChannel() {
        return channel;
    }
}
