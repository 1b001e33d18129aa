/*
 * Records audio to a file with MediaRecorder. A recorder is created on each start and kept in
 * mMediaRecorder, whose non-null value marks a recording in progress. stop and onDestroy release
 * it and clear the field, so start can run again.
 */
package com.allavio.base.library.library.audio.ability.api;

import android.content.Context;
import android.media.MediaRecorder;

import com.allavio.base.library.library.audio.ability.config.MediaCaptureConfig;

/**
 * 系统录音（MediaRecorder）：按配置编码写入文件
 */
public class MediaAudioCapture {

    private MediaCaptureConfig mCaptureConfig;
    private MediaRecorder mMediaRecorder;

    public void setCaptureConfig(MediaCaptureConfig config) {
        mCaptureConfig = config;
    }

    /**
     * 开始录音，未配置、正在录音或录音器无法开始时返回false
     */
    public boolean start(Context context) {
        // The null check on mMediaRecorder is what blocks a second start while recording.
        if (mCaptureConfig == null || mMediaRecorder != null) {
            return false;
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, output format, encoder, output file, then
            // prepare and start. Any exception along the way is caught and the recorder released.
            recorder.setAudioSource(mCaptureConfig.getSource());
            recorder.setOutputFormat(mCaptureConfig.getFormat());
            recorder.setAudioEncoder(mCaptureConfig.getEncode());
            recorder.setOutputFile(mCaptureConfig.getPath());
            recorder.setOnErrorListener(mCaptureConfig.getOnErrorListener());
            recorder.setOnInfoListener(mCaptureConfig.getOnInfoListener());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            return false;
        }
        mMediaRecorder = recorder;
        return true;
    }

    /**
     * 停止录音并释放录音器，未在录音时返回false
     */
    public boolean stop() {
        if (mMediaRecorder == null) {
            return false;
        }
        // stop still returns after a failed stop; the boolean only tells the caller whether the
        // file is usable.
        boolean stopped = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            //录音时间过短时没有有效数据，stop会抛出异常
            e.printStackTrace();
            stopped = false;
        }
        // Release and reset run whether or not stop threw, so the recorder is always freed.
        mMediaRecorder.release();
        mMediaRecorder = null;
        return stopped;
    }

    /**
     * After this, start returns false until setCaptureConfig is called again.
     */
    public void onDestroy() {
        stop();
        mCaptureConfig = null;
    }
}
