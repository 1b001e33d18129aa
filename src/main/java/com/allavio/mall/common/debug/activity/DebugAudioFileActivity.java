/*
 * Debug screen that lists the files in the app's music directory, plays a tapped file through the
 * shared audio service, and converts a file to WAV when the row's child view is tapped. initViews
 * creates the adapter and takes the audio service singleton. onResume refills the list from disk.
 * Both click handlers read the item back from the adapter by position. The service obtained in
 * initViews is released in onDestroy.
 */
package com.allavio.mall.common.debug.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.library.audio.AudioServiceImpl;
import com.allavio.base.library.library.audio.ability.config.MediaPlayerConfig;
import com.allavio.base.library.library.audio.ability.wav.WavFileTrans;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.debug.adapter.DebugAudioAdapter;
import com.allavio.mall.common.debug.bean.DebugAudioBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.util.util.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DebugAudioFileActivity extends BaseMallActivity {
    private RecyclerView recyclerView;
    private DebugAudioAdapter debugAudioAdapter;
    private AudioServiceImpl mAudioService;

    @Override
    protected int getLayoutId() {
        return R.layout.common_debug_audio_list_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        recyclerView = findViewById(R.id.common_debug_audio_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        debugAudioAdapter = new DebugAudioAdapter();
        // A tap on the row plays the file, while a tap on a child view inside the row starts the
        // WAV conversion.
        debugAudioAdapter.setOnItemClickListener((adapter, view, position) -> onAudioItemClick(view, position));
        debugAudioAdapter.setOnItemChildClickListener((adapter, view, position) -> onAudioTransBtnClick(view, position));
        recyclerView.setAdapter(debugAudioAdapter);
        mAudioService = AudioServiceImpl.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefreshData();
    }

    /**
     * Rebuilds the rows from whatever the directory holds now. If the directory is empty or can't
     * be listed, it returns early and the adapter keeps its previous rows.
     */
    public void onRefreshData(){
        File basicFile = getBasicFile();
        File[] files = basicFile.listFiles();
        if(null == files || files.length == 0){
            return;
        }
        List<DebugAudioBean> audioBeans = new ArrayList<>();
        for(File file : files){
            audioBeans.add(new DebugAudioBean(file));
        }
        debugAudioAdapter.replaceData(audioBeans);
    }

    public void onAudioItemClick(View view, int position){
        DebugAudioBean item = debugAudioAdapter.getItem(position);
        MediaPlayerConfig mediaPlayerConfig = new MediaPlayerConfig(item.getPath());
        // Auto-play is switched on, and the listener only logs errors and completion, so playback
        // problems are visible only in the log.
        mediaPlayerConfig.setAutoPlay(true)
                .setOnPlayListener(new MediaPlayerConfig.OnPlayListener() {
                    @Override
                    public boolean onPlayError(String path, MediaPlayer mp, int what, int extra) {
                        MLog.d("播放出错~");
                        return false;
                    }

                    @Override
                    public void onPlayComplete(String path, MediaPlayer mp) {
                        MLog.d("播放结束 ~");
                    }
                });
        // Every tap runs open, configure and start in that order, so each tap sets up playback of
        // the chosen file's path.
        mAudioService.openService("media_player");
        mAudioService.config(mediaPlayerConfig);
        mAudioService.start(getContext());
    }

    public void onAudioTransBtnClick(View view, int position){
        DebugAudioBean item = debugAudioAdapter.getItem(position);
        WavFileTrans wavFileTrans = new WavFileTrans();
        // The output name carries the current time in milliseconds, e.g. at 123456 ms it becomes
        // <music dir>/debug_test_123456.wav. It lands in the listed directory, so it appears after
        // the next refresh.
        String newPath = String.format("%s/debug_test_%s.wav",getBasicFile().getAbsolutePath(), System.currentTimeMillis());
        // Conversion failures are printed and swallowed, leaving no sign of the failure on screen.
        try {
            wavFileTrans._AmrTrans2Wav(item.getPath(), newPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the app's music directory through FileUtils. A null result is turned into a
     * NullPointerException with a message here, rather than failing later at listFiles.
     */
    private File getBasicFile(){
        File file = FileUtils.getFileDir(BaseApplication.getContext(), Environment.DIRECTORY_MUSIC);
        if (null == file){
            throw new NullPointerException("应用程序文件夹获取失败 ！");
        }
        return file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the audio service taken in initViews, if initViews ran.
        if(mAudioService != null){
            mAudioService.onDestroy();
        }
    }
}
