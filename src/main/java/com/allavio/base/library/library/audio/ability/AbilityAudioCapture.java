/*
 * Records audio to a WAV file. config keeps an AudioCaptureConfig; start creates a writer and a
 * capture module, opens the file with the config's path, rate, channel and format, then starts
 * capturing. Each captured frame arrives through onAudioFrameCaptured and is appended to the file,
 * and stop halts capture and closes the file.
 */
package com.allavio.base.library.library.audio.ability;

import android.content.Context;

import com.allavio.base.library.library.audio.ability.api.AudioCapture;
import com.allavio.base.library.library.audio.ability.config.AudioCaptureConfig;
import com.allavio.base.library.library.audio.ability.wav.WavFileWriter;
import com.allavio.base.library.library.audio.interfase.IAbility;
import com.allavio.base.library.library.audio.interfase.IServiceConfig;

import java.io.IOException;

public class AbilityAudioCapture extends BaseAbility implements IAbility, AudioCapture.OnAudioFrameCapturedListener {

    /**
     * 音频采集模块
     */
    private AudioCapture mAudioCapture;

    private AudioCaptureConfig mCaptureConfig;

    private WavFileWriter mWavFileWriter;

    @Override
    public <S extends IServiceConfig> void config(S config) {
        // Any other config type is ignored, and the earlier config stays in place.
        if(config instanceof AudioCaptureConfig){
            mCaptureConfig = (AudioCaptureConfig) config;
        }
    }

    @Override
    public boolean start(Context context) {
        if(mCaptureConfig == null){
            return false;
        }

        //1. 初始化波形文件写入模块
        mWavFileWriter = new WavFileWriter();

        //2. 初始化音频采集模块
        mAudioCapture = new AudioCapture();
        //非默认配置下需要手动指定
        mAudioCapture.setCaptureConfig(mCaptureConfig);
        //设置音频采集数据回调
        mAudioCapture.setOnAudioFrameCapturedListener(this);

        // The file is opened before capture starts, so the first frame already has an open file to
        // go to; if opening fails, capture is never started.
        try {
            //初始化文件写入模块失败,不再开启音频采集
            mWavFileWriter.openFile(mCaptureConfig.getPath(),
                    mCaptureConfig.getRate(),
                    mCaptureConfig.getChannel(),
                    mCaptureConfig.getFormat());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return mAudioCapture.startCapture(context);
    }

    @Override
    public boolean stop() {
        if(mAudioCapture == null){
            return false;
        }
        //停止音频采集
        mAudioCapture.stopCapture();
        // Capture is stopped first so that no frame is written after the file closes.
        try
        {
            mWavFileWriter.closeFile();
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Stopping first closes any open file before the references are dropped.
        stop();
        mCaptureConfig = null;
        mAudioCapture = null;
        mWavFileWriter = null;
    }

    /**
     * 音频采集数据回调
     * @param data wav数据
     */
    @Override
    public void onAudioFrameCaptured(byte[] data) {
        mWavFileWriter.writeData(data, 0, data.length);
    }

}
