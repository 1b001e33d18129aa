/*
 * Drives a circular record button through four display modes and a one-second countdown on the
 * main thread. setMode swaps the icon and the progress bar's visibility. start arms
 * countDownRunnable, animates the progress bar to full over the countdown length and reports the
 * remaining seconds to OnAudioRecordListener. Each tick lowers the count until it reaches zero,
 * reports 0 and calls stop, which resets the bar, cancels pending ticks and reports completion.
 * isAudioRuning is the shared flag that keeps start, stop and the runnable from overlapping.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.allavio.bone.device.R;
import com.allavio.widget.progress.CircleProgressBar;

public class AudioRecordButton extends FrameLayout {
    /**
     * 录制模式
     */
    public static final String MODE_RECORDER = "record_er";

    /**
     * 录制中
     */
    public static final String MODE_RECORD_ING = "record_ing";
    /**
     * 暂停中
     */
    public static final String MODE_PAUSE = "pause";
    /**
     * 播放中
     */
    public static final String MODE_PLAY = "play";
    private View mClickView;
    private AppCompatImageView mIconView;
    private CircleProgressBar mProgressBar;
    private Handler mHandler;
    /**
     * Countdown length in seconds; each second is one 1000 ms tick of countDownRunnable.
     */
    private final int mRecordMaxTime = 6;
    private int mCountTime = mRecordMaxTime;
    /**
     * True from start until stop; it blocks a second start and makes a tick that runs after stop
     * return without effect.
     */
    private boolean isAudioRuning = false;
    private OnAudioRecordListener onAudioRecordListener;
    private String currentMode = MODE_RECORDER;

    public AudioRecordButton(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AudioRecordButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioRecordButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.device_feed_audio_record_button_view, this, true);
        findViewById(R.id.device_audio_btn_stoke);
        mProgressBar = findViewById(R.id.device_audio_btn_progress_bar);
        mIconView = findViewById(R.id.device_audio_btn_icon);
        mClickView = findViewById(R.id.device_audio_btn_click);
        // Applies the initial MODE_RECORDER look, so the progress bar starts invisible.
        setMode(currentMode);
    }

    public void setOnAudioRecordListener(OnAudioRecordListener onAudioRecordListener) {
        this.onAudioRecordListener = onAudioRecordListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Clicks go to the inner click view rather than to this FrameLayout, so the listener is
        // attached to that child.
        mClickView.setOnClickListener(l);
    }

    /**
     * 设置模式
     * @param mode 模式
     */
    public void setMode(String mode){
        // The mode is stored even when it matches none of the four constants; in that case the
        // icon and the bar are left as they were.
        this.currentMode = mode;
        if(MODE_RECORDER.equals(mode)){
            mProgressBar.setVisibility(View.INVISIBLE);;
            mIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.device_vector_icon_audio_recorder));
        }else if(MODE_RECORD_ING.equals(mode)){
            mProgressBar.setVisibility(View.VISIBLE);;
            mIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.device_vector_icon_audio_circle));
        }else if(MODE_PAUSE.equals(mode)){
            mProgressBar.setVisibility(View.INVISIBLE);;
            mIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.device_vector_icon_audio_pause));
        }else if(MODE_PLAY.equals(mode)){
            mProgressBar.setVisibility(View.VISIBLE);
            mIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.device_vector_icon_audio_play));
        }
    }

    public void start(){
        start(getRecordMaxTime());
    }
    /**
     * 开始录音
     */
    public void start(final int count){
        // Created on the first start and bound to the main looper, so ticks and listener calls run
        // on the UI thread.
        if(null == mHandler){
            mHandler = new Handler(Looper.getMainLooper());
        }
        // A running countdown is not restarted, and a count of 0 does nothing.
        if(isAudioRuning || count==0){
            return;
        }
        this.isAudioRuning = true;
        this.mCountTime = count;
        // Example with the default of 6: onAudioTime(6) fires now, then 5, 4, 3, 2 and 1 at
        // one-second steps; at the sixth second the count reaches 0, onAudioTime(0) fires and stop
        // reports completion.
        mHandler.postDelayed(countDownRunnable, 1000L);
        // The bar fills to 100 over the whole countdown, for example 6000 ms for a count of 6.
        mProgressBar.setAnimTime(count*1000L);
        mProgressBar.setValue(100.0F);
        if(null != onAudioRecordListener){
            onAudioRecordListener.onAudioTime(mCountTime);
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        // Stopping when idle returns early, so onAudioComplete fires at most once per start.
        if(!isAudioRuning){
            return;
        }
        this.isAudioRuning = false;
        mProgressBar.stopAndReset();
        this.mCountTime = 0;
        // Removing the pending tick keeps a manual stop from being followed by another countdown
        // step.
        mHandler.removeCallbacks(countDownRunnable);
        if (null != onAudioRecordListener) {
            onAudioRecordListener.onAudioComplete();
        }
    }
    public String getMode(){
        return this.currentMode;
    }

    public int getRecordMaxTime() {
        return mRecordMaxTime;
    }

    public interface OnAudioRecordListener{
        void onAudioTime(int time);

        void onAudioComplete();
    }

    final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after stop has cleared the flag exits without counting.
            if(!isAudioRuning){
                return;
            }
            mCountTime--;
            // The next tick is queued before the listener is notified, so a listener that calls
            // stop here removes that tick again.
            if (mCountTime > 0) {
                mHandler.postDelayed(this, 1000L);
                if (null != onAudioRecordListener) {
                    onAudioRecordListener.onAudioTime(mCountTime);
                }
            } else {
                if (null != onAudioRecordListener) {
                    onAudioRecordListener.onAudioTime(0);
                }
                // stop clears the flag, resets the bar and fires onAudioComplete after the final
                // onAudioTime(0).
                stop();
            }
        }
    };
}
