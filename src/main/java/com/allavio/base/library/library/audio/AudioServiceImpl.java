/*
 * Fronts one audio ability at a time, chosen by a type string. openService builds a
 * capture-to-WAV, media player or media recorder ability, and config, start, stop and onDestroy
 * forward to it. A service must be opened before it is configured and started: with no ability the
 * forwarding calls do nothing, and start and stop return false. getAudioDuration works on its own,
 * reading a file's duration through MediaMetadataRetriever.
 */
package com.allavio.base.library.library.audio;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.allavio.base.library.library.audio.ability.AbilityAudioCapture;
import com.allavio.base.library.library.audio.ability.AbilityMediaPlayer;
import com.allavio.base.library.library.audio.ability.AbilityMediaRecord;
import com.allavio.base.library.library.audio.interfase.IAbility;
import com.allavio.base.library.library.audio.interfase.IAudioService;
import com.allavio.base.library.library.audio.interfase.IServiceConfig;

import java.io.IOException;

public class AudioServiceImpl implements IAudioService {

    /*引用自身*/
    public static AudioServiceImpl getInstance(){
        // Each call builds a new instance, so no ability is shared between callers.
        return new AudioServiceImpl();
    }

    private AudioServiceImpl(){
    }

    /*当前的服务类型*/
    protected String mServiceType;
    /*当前的服务能力*/
    protected IAbility mAbility;

    @Override
    public String getServiceType() {
        return mServiceType;
    }

    @Override
    public IAbility getService() {
        return mAbility;
    }

    @Override
    public <S extends IServiceConfig>void openService(String serviceType) {
        mServiceType = serviceType;
        // The previous ability is destroyed before it is replaced, so its capture or playback does
        // not keep running.
        if(mAbility != null){
            mAbility.onDestroy();
            mAbility = null;
        }

        // An unknown type leaves mAbility null while the type string is still recorded.
        if("audio_record".equals(mServiceType)){
            mAbility = new AbilityAudioCapture();
        }else if("media_player".equals(mServiceType)){
            mAbility = new AbilityMediaPlayer();
        }else if("media_audio_record".equals(mServiceType)){
            mAbility = new AbilityMediaRecord();
        }
    }

    @Override
    public <S extends IServiceConfig> void config(S config) {
        if(mAbility != null){
            mAbility.config(config);
        }
    }

    @Override
    public boolean start(Context context) {
        if(mAbility != null){
            return mAbility.start(context);
        }
        return false;
    }

    @Override
    public boolean stop() {
        if(mAbility != null){
            return mAbility.stop();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if(mAbility != null){
            mAbility.onDestroy();
        }
    }

    @Override
    public long getAudioDuration(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        // Stays 0 when the file can't be read or has no duration entry; the value is in
        // milliseconds.
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(durationStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed on failure too.
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }


}
