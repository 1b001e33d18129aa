/*
 * Records raw PCM with AudioRecord on a dedicated thread and hands each chunk read to the
 * listener. Callers set a config and a listener, then call startCapture. The volatile isCapturing
 * flag, shared by the caller's thread and the capture thread, is the only signal that ends the
 * read loop.
 */
package com.allavio.base.library.library.audio.ability.api;

import android.content.Context;
import android.media.AudioRecord;

import com.allavio.base.library.library.audio.ability.config.AudioCaptureConfig;

/**
 * 音频实时采集：在采集线程中读取PCM数据并逐帧回调
 */
public class AudioCapture {

    public interface OnAudioFrameCapturedListener {
        /**
         * @param data 一帧PCM数据
         */
        void onAudioFrameCaptured(byte[] data);
    }

    private AudioCaptureConfig mCaptureConfig;
    private OnAudioFrameCapturedListener mListener;
    private AudioRecord mAudioRecord;
    private Thread mCaptureThread;
    private volatile boolean isCapturing = false;

    public void setCaptureConfig(AudioCaptureConfig config) {
        mCaptureConfig = config;
    }

    public void setOnAudioFrameCapturedListener(OnAudioFrameCapturedListener listener) {
        mListener = listener;
    }

    /**
     * 开始采集，设备不支持配置的参数或无法开始录音时返回false
     */
    public boolean startCapture(Context context) {
        // A second start while capturing, or a start before setCaptureConfig, is refused instead
        // of opening another recorder.
        if (isCapturing || mCaptureConfig == null) {
            return false;
        }
        // This minimum size is also the read size, so no frame is longer than bufferSize bytes. A
        // negative value is an error code for an unsupported rate, channel and format combination.
        int bufferSize = AudioRecord.getMinBufferSize(mCaptureConfig.getRate(), mCaptureConfig.getChannel(), mCaptureConfig.getFormat());
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord audioRecord = new AudioRecord(mCaptureConfig.getSource(), mCaptureConfig.getRate(),
                mCaptureConfig.getChannel(), mCaptureConfig.getFormat(), bufferSize);
        // The recorder is released on each failure path, so a refused start does not hold the
        // audio input.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return false;
        }
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        }
        mAudioRecord = audioRecord;
        isCapturing = true;
        // The lambda captures the local audioRecord, so the loop keeps its recorder even after
        // stopCapture clears the field.
        mCaptureThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            while (isCapturing) {
                int read = audioRecord.read(buffer, 0, bufferSize);
                // The listener runs on the capture thread, not the main thread, and is read again
                // on each pass.
                if (read > 0 && mListener != null) {
                    // Copies only the bytes read into a new array, so the listener can keep the
                    // frame while buffer is reused by the next read.
                    byte[] frame = new byte[read];
                    System.arraycopy(buffer, 0, frame, 0, read);
                    mListener.onAudioFrameCaptured(frame);
                }
            }
        }, "AudioCapture");
        mCaptureThread.start();
        return true;
    }

    /**
     * 停止采集，返回前采集线程已结束，之后不再有回调
     */
    public void stopCapture() {
        if (!isCapturing) {
            return;
        }
        // Clearing the flag lets the loop exit once its current read returns; join then waits for
        // that exit.
        isCapturing = false;
        try {
            mCaptureThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt status so the caller can still see it; the recorder is still
            // stopped and released afterwards.
            Thread.currentThread().interrupt();
        }
        mAudioRecord.stop();
        mAudioRecord.release();
        mAudioRecord = null;
        mCaptureThread = null;
    }
}
