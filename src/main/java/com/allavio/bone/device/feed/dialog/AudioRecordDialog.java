/*
 * Bottom-sheet dialog that records an MP3 into the app's Music directory, lets the user replay or
 * delete it, and uploads it when confirmed. The single record button cycles through the mode
 * strings record_er, record_ing, pause and play. onClickButton reads the current mode, bindStatus
 * updates labels and buttons, and the matching start or stop method drives Mp3Recorder or the
 * shared AudioServiceImpl. mSavePath, mAudioUrl, mAudioDuration and isAudioRecording are the state
 * every handler shares and resets together. The dialog must be opened through
 * show(AudioServiceImpl), and the host calls onAudioSaveSucceed after storing the uploaded clip so
 * the local file is removed and the dialog closes.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.buihha.audiorecorder.Mp3Recorder;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.audio.AudioServiceImpl;
import com.allavio.base.library.library.audio.ability.config.MediaCaptureConfig;
import com.allavio.base.library.library.audio.ability.config.MediaPlayerConfig;
import com.allavio.base.library.library.audio.interfase.IServiceConfig;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.support.AudioUploadSupport;
import com.allavio.bone.device.feed.view.AudioRecordButton;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.number.NumberUtils;

import java.io.File;
import java.io.IOException;

/**
 * 用于提供录音功能！
 * 录音文件保存在应用的 Music 文件夹中
 */
public class AudioRecordDialog extends Dialog implements AudioRecordButton.OnAudioRecordListener {

    @Override
    protected int getLayoutRes() {
        return R.layout.device_feed_dialog_audio_record_layout;
    }


    private final EpetTextView mTimeView;
    private final EpetTextView mTipView;

    private final AppCompatImageView mDelView;
    private final AppCompatImageView mSureView;

    private final AudioRecordButton mButtonView;

    /**
     * Fixed bottom sheet that back and outside touches cannot cancel, so leaving goes through the
     * close button's cleanup or through onAudioSaveSucceed.
     */
    public AudioRecordDialog(Context context) {
        super(context);
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        mTimeView = findViewById(R.id.device_dialog_audio_record_time);
        mTipView = findViewById(R.id.device_dialog_audio_record_tip);

        mDelView = findViewById(R.id.device_dialog_audio_record_delete);
        mSureView = findViewById(R.id.device_dialog_audio_record_sure);

        mButtonView = findViewById(R.id.device_dialog_audio_record_btn);
        mButtonView.setOnClickListener(this::onClickButton);
        mButtonView.setOnAudioRecordListener(this);//设置回调！

        //本地存储文件夹地址
        final File audio_dir = FileUtils.getFileDir(context, Environment.DIRECTORY_MUSIC);
        // If the Music directory cannot be resolved, mSavePathPrefix stays null and onClickButton
        // ignores every tap.
        if (null != audio_dir) {
            mSavePathPrefix = audio_dir.getAbsolutePath();
        }

        //默认是一个开始录音的状态
        mButtonView.setMode("record_er");

        //删除录音
        findViewById(R.id.device_dialog_audio_record_delete)
                .setOnClickListener(this::onClickDelAudio);

        //确定录音，上传到服务器
        findViewById(R.id.device_dialog_audio_record_sure)
                .setOnClickListener(this::onClickUpload);

        //执行关闭，如果录音内容没有保存的话，会被删除
        findViewById(R.id.device_dialog_audio_record_close)
                .setOnClickListener(view -> {
                    // isAudioRecording is only set true by startPlayAudio, so this blocks closing
                    // while a recording is being played back.
                    if (isAudioRecording) {
                        EpetToast.getInstance().show("请先停止工作 ~ ");
                        return;
                    }
                    // An MP3 capture still in progress is stopped before its file is deleted;
                    // mAudioService must already be set by show(AudioServiceImpl).
                    if (null != mp3Recorder && mp3Recorder.isRecording()) {
                        mp3Recorder.stopRecording();
                        mButtonView.stop();
                        mAudioService.stop();
                    }
                    // Anything not yet saved is discarded; deleteAudioFile accepts a null or empty
                    // mSavePath when nothing was recorded.
                    deleteAudioFile(mSavePath);
                    dismiss();
                });

    }

    //服务控制
    private AudioServiceImpl mAudioService;

    /**
     * super.show() runs before mAudioService is assigned; the record, playback and close paths all
     * call mAudioService, so this overload is the one that must open the dialog.
     */
    public void show(AudioServiceImpl audioService){
        super.show();
        mAudioService = audioService;
    }

    //点击回调接口
    public interface OnAudioSaveListener {
        /**
         * Receives the local file path, the uploaded URL and the duration in milliseconds, already
         * capped by checkDuration.
         */
        void onAudioSave(String localPath, String url, long duration);
    }

    //点击回调对象
    private OnAudioSaveListener onAudioSaveListener;

    public void setOnAudioSaveListener(OnAudioSaveListener listener) {
        this.onAudioSaveListener = listener;
    }

    //音频服务配置项目
    private IServiceConfig mServiceConfig;

    /**
     * Only updates views for a mode and starts or stops nothing; an unknown mode changes just the
     * button. In pause the time label shows the rounded duration, e.g. mAudioDuration 800 shows
     * "1s" and 0 shows "0s". Delete and confirm are visible only in pause and play, so a clip can
     * be confirmed only after recording stops.
     */
    private void bindStatus(String status) {
        mButtonView.setMode(status);
        if (status.equals("record_er")) {//开始录音
            mTipView.setText("点击开始录音");
            mTimeView.setText("0s");
            mDelView.setVisibility(View.INVISIBLE);
            mSureView.setVisibility(View.INVISIBLE);
        } else if (status.equals("record_ing")) {//正在录音
            mTipView.setText("点击结束录音");
            mDelView.setVisibility(View.INVISIBLE);
            mSureView.setVisibility(View.INVISIBLE);
        } else if (status.equals("pause")) {//暂停录音
            mTipView.setText("点击播放录音");
            mTimeView.setText(String.format("%ss", formatDuration(mAudioDuration)));//录音完成时，显示音频时长
            mDelView.setVisibility(View.VISIBLE);
            mSureView.setVisibility(View.VISIBLE);
        } else if (status.equals("play")) {//播放录音
            mTipView.setText("点击关闭播放");
            mDelView.setVisibility(View.VISIBLE);
            mSureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击了录音按钮！
     * 如果当前是准备录音状态，点击开始录音；如果正在录音，执行暂停录音，
     * 如果暂停了的状态，则执行播放，如果正在播放，则暂停播放
     */
    private void onClickButton(View v) {
        // Taps are ignored until a save directory exists, since recording needs mSavePathPrefix to
        // build the file path.
        if (TextUtils.isEmpty(mSavePathPrefix)) {
            log("还未获取到应用程序的文档路径 ~ ");
            return;
        }
        final String status = mButtonView.getMode();

        if (status.equals("record_er")) {//当前准备开始录音

            // The mode is switched before the action runs; startAudioRecord switches it back to
            // record_er if Mp3Recorder fails to start.
            bindStatus("record_ing");//改变按钮状态
            startAudioRecord();//开始录音

        } else if (status.equals("record_ing")) {//当前正在录音

            // stopAudioRecord sets the mode again (pause, or record_er when no file path exists),
            // so the final mode comes from there.
            bindStatus("pause");//改变按钮状态
            stopAudioRecord();//暂停录音

        } else if (status.equals("pause")) {//当前暂停了

            // startPlayAudio may return without playing, with no file or while already playing,
            // yet the button already shows play; the next tap then runs stopPlayAudio and returns
            // to pause.
            bindStatus("play");//改变按钮状态
            startPlayAudio();//开始播放录音内容

        } else if (status.equals("play")) {//当前正在播放

            bindStatus("pause");//改变按钮状态
            stopPlayAudio();//停止播放

        }
    }


    private String mSavePathPrefix;//文件路径前缀
    /**
     * Absolute path of the current clip, built as prefix/audio_df_<millis>.mp3; null or empty
     * means no clip, which the handlers treat as the record_er state.
     */
    private String mSavePath;//音频保存路径
    /**
     * Cached upload URL for mSavePath; while non-empty, confirming reuses it instead of uploading
     * again.
     */
    private String mAudioUrl;//音频上传到服务器路径
    /**
     * Clip length in milliseconds, set only in onAudioComplete and reset to 0 when a clip is
     * discarded.
     */
    private long mAudioDuration = 0L;//音频时长

    //获取音频时长转为 秒 并取整
    private int formatDuration(long duration_mill) {
        // Durations up to one second count as 1 s so a short clip never shows 0; longer ones
        // become float seconds for NumberUtils.roundUp, e.g. 2500 ms becomes 2.5f.
        if (duration_mill <= 0) {
            return 0;
        } else if (duration_mill <= 1000) {
            return 1;
        }
        return NumberUtils.roundUp(duration_mill / 1000f);
    }

    /**
     * True while the audio service reports playback started; startAudioRecord and startPlayAudio
     * refuse to run while it is set, and the stop, delete and completion paths clear it.
     */
    private boolean isAudioRecording = false;

    /**
     * Created lazily on the first recording and reused afterwards; its listener only logs.
     */
    private Mp3Recorder mp3Recorder;

    /**
     * 开始录音
     */
    private void startAudioRecord() {

        if (isAudioRecording) {
            log("正在录音 或 播放录音 ~ ");
            return;
        }

        //清空历史信息
        mAudioDuration = 0L;
        //使用时间戳生成文件名
        final String fileName = String.format("audio_df_%s.mp3", System.currentTimeMillis());
        //生成保存路径
        mSavePath = String.format("%s/%s", mSavePathPrefix, fileName);

        // The service is opened in capture mode with mSavePath, while Mp3Recorder writes the MP3
        // itself to mSavePathPrefix/fileName, which is the same file.
        mServiceConfig = new MediaCaptureConfig(mSavePath);
        mAudioService.openService("media_audio_record");
        mAudioService.config(mServiceConfig);

        // The button reports elapsed seconds through onAudioTime and completion through
        // onAudioComplete, both registered in the constructor.
        mButtonView.start();//开始录音

        if (mp3Recorder == null) {
            mp3Recorder = new Mp3Recorder();
            mp3Recorder.setOnRecordListener(new Mp3Recorder.OnRecordListener() {
                @Override
                public void onStart() {
                    MLog.d("开始录制");
                }

                @Override
                public void onStop() {
                    MLog.d("录制结束");
                }

                @Override
                public void onRecording(int volume, double db) {
                    MLog.d("正在录制：");
                }

                @Override
                public void onError() {
                    MLog.d("录制出错");
                }
            });
        }

        if(!mp3Recorder.isRecording()){//防止重复启动录音
            // A failed start stops the service, clears mSavePath and returns the dialog to the
            // initial state.
            try {
                //这里开始录制
                mp3Recorder.startRecording(mSavePathPrefix, fileName);
            } catch (IOException e) {
                e.printStackTrace();
                mSavePath = "";
                mServiceConfig = null;
                mAudioService.stop();
                mButtonView.stop();
                bindStatus("record_er");
            }
        }

    }

    /**
     * 停止录音
     */
    private void stopAudioRecord() {
        // This method does not stop Mp3Recorder or the audio service; onAudioComplete does that
        // and measures the duration.
        mServiceConfig = null;
        isAudioRecording = false;
        mButtonView.stop();
        // A failed start left mSavePath empty, so there is nothing to replay and the dialog
        // returns to record_er.
        if (TextUtils.isEmpty(mSavePath)) {
            bindStatus("record_er");
            return;
        }
        bindStatus("pause");
    }

    /**
     * 开始播放
     */
    private void startPlayAudio() {


        // Nothing to play without a recorded file; the button mode is left as the caller set it.
        if (TextUtils.isEmpty(mSavePath)) {
            return;
        }

        if (isAudioRecording) {
            log("正在录音 或 播放录音 ~ ");
            return;
        }
        // Error and completion both route to stopPlayAudio, returning the dialog to pause; on
        // prepare the button starts with the clip length in whole seconds from formatDuration.
        mServiceConfig = new MediaPlayerConfig(mSavePath)
                .setAutoPlay(true)
                .setOnPlayListener(new MediaPlayerConfig.OnPlayListener() {
                    @Override
                    public boolean onPlayError(String playUrl, MediaPlayer mp, int what, int extra) {
                        stopPlayAudio();
                        return false;
                    }

                    @Override
                    public void onPlayComplete(String playUrl, MediaPlayer mp) {
                        stopPlayAudio();
                    }

                })
                .setOnPreparedListener((playUrl, mp) -> mButtonView.start(formatDuration(mAudioDuration)));

        //先打开服务
        mAudioService.openService("media_player");
        //配置 需要播放的地址
        mAudioService.config(mServiceConfig);
        //开始播放服务
        isAudioRecording = mAudioService.start(getContext());
    }

    /**
     * 停止播放
     */
    private void stopPlayAudio() {
        // Shared by the play button, playback completion and playback error; it always ends in
        // pause so the clip can be replayed, deleted or confirmed.
        isAudioRecording = false;
        mAudioService.stop();
        mButtonView.stop();
        bindStatus("pause");
    }


    /**
     * 录音完成回调
     */
    @Override
    public void onAudioComplete() {
        // The MP3 capture and then the service are stopped before the service is asked for the
        // file's duration.
        if(null != mp3Recorder){
            if(mp3Recorder.isRecording()){
                mp3Recorder.stopRecording();
            }
        }
        isAudioRecording = false;
        mAudioService.stop();

        //获取录音时长
        mAudioDuration = checkDuration(mAudioService.getAudioDuration(mSavePath));
        if (TextUtils.isEmpty(mSavePath)) {
            bindStatus("record_er");
        } else {
            bindStatus("pause");
        }
        log("音频时长：" + mAudioDuration);
    }


    /**
     * 确定删除录音文件
     */
    private void onClickDelAudio(View view) {
        // Every piece of clip state is cleared, including the cached upload URL, so the next
        // recording cannot reuse an old URL.
        deleteAudioFile(mSavePath);
        mSavePath = "";
        mAudioUrl = "";
        mAudioDuration = 0L;
        isAudioRecording = false;
        bindStatus("record_er");
    }

    /**
     * 确定上传录音文件到服务器
     */
    private void onClickUpload(View view) {
        // Without a clip there is nothing to upload; the dialog just resets to record_er.
        if (TextUtils.isEmpty(mSavePath)) {
            isAudioRecording = false;//解锁录音按钮
            bindStatus("record_er");
            return;
        }
        // A clip already uploaded is reported again with its cached URL, without a second upload
        // or loading indicator.
        if (!TextUtils.isEmpty(mAudioUrl)) {
            if (null != onAudioSaveListener) {
                onAudioSaveListener.onAudioSave(mSavePath, mAudioUrl, mAudioDuration);
            }
            return;
        }
        // The loading indicator is attached to the current foreground activity and dismissed in
        // both upload callbacks.
        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());

        new AudioUploadSupport(mSavePath) {
            @Override
            public void onSingleSucceed(String file_path, String file_name, String file_url, String file_folder) {
                super.onSingleSucceed(file_path, file_name, file_url, file_folder);
                // Caching the URL lets a repeated confirm skip the upload.
                mAudioUrl = file_url;
                LoadingHelper.newInstance().dismiss();
                if (null != onAudioSaveListener) {
                    onAudioSaveListener.onAudioSave(mSavePath, file_url, mAudioDuration);
                }
            }

            @Override
            public void onSingleFailed(String file_path, String file_name, int failed, String error) {
                super.onSingleFailed(file_path, file_name, failed, error);
                // On failure only the indicator is closed; the clip and its state are kept so the
                // user can confirm again.
                LoadingHelper.newInstance().dismiss();
            }
        }.start();
    }

    @Override
    public void onAudioTime(int time) {
        // Elapsed seconds from the button, e.g. 12 shows 12s.
        mTimeView.setText(String.format("%ss", time));
    }

    //当保存成功时，需要删除对应的录音文件
    public void onAudioSaveSucceed(String path) {
        // Only the clip this dialog currently holds is cleaned up, and a path for an older clip is
        // ignored; path must not be null since equals is called on it.
        if (path.equals(mSavePath)) {
            deleteAudioFile(mSavePath);
            mSavePath = "";
            mAudioUrl = "";
            mAudioDuration = 0L;
            isAudioRecording = false;
            dismiss();
        }
    }

    private long checkDuration(long duration) {
        // Treats the button's maximum record time as seconds: with a 60 s maximum, a reported
        // 61200 ms becomes 60000.
        return Math.min(duration, mButtonView.getRecordMaxTime() * 1000L);
    }

    /**
     * 删除对应路径下的文件
     */
    private void deleteAudioFile(String path) {
        if (TextUtils.isEmpty(path)) {
            log("没有要删除的文件 ~ ");
            return;
        }
        // After deleting, the Music directory is listed only to log the remaining names, and log
        // is a no-op.
        log("即将删除文件：" + path);
        try {
            File file = new File(path);
            if (!file.exists()) {
                log("需要删除的文件不存在~");
                return;
            }
            log(String.format("-删除文件%s", file.delete() ? "成功" : "失败"));

            //删除之后
            final File file_dir = FileUtils.getFileDir(BaseApplication.getContext(), Environment.DIRECTORY_MUSIC);
            if (null == file_dir) {
                // This exception is caught below, so a missing directory only ends the listing.
                throw new NullPointerException("应用程序文件夹获取失败 ！");
            }
            final File[] files = file_dir.listFiles();
            if (null == files || files.length == 0) {
                log("-应用程序文件夹/MUSIC/不存在缓存文件~");
                return;
            }
            for (File i : files) {
                log(String.format("文件:%s", i.getName()));
            }
        } catch (Exception e) {
            // Any failure while deleting or listing is printed and swallowed; callers go on
            // clearing their state regardless.
            e.printStackTrace();
        }
    }

    //日志输出已关闭
    private void log(String content) {
    }

}
