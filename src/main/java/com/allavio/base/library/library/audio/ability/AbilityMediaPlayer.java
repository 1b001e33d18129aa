/*
 * Wraps a MediaAudioPlayer created together with the ability: a MediaPlayerConfig is handed to it,
 * and start and stop delegate to it without using the context.
 */
package com.allavio.base.library.library.audio.ability;

import android.content.Context;

import com.allavio.base.library.library.audio.ability.api.MediaAudioPlayer;
import com.allavio.base.library.library.audio.ability.config.MediaPlayerConfig;
import com.allavio.base.library.library.audio.interfase.IAbility;
import com.allavio.base.library.library.audio.interfase.IServiceConfig;

public class AbilityMediaPlayer extends BaseAbility implements IAbility {

    private MediaPlayerConfig mPlayerConfig;
    /**
     * 音频播放模块
     */
    private MediaAudioPlayer mediaAudioPlayer;

    /**
     * The player exists from construction, so config, start and stop can call it without a null
     * check until onDestroy.
     */
    public AbilityMediaPlayer() {
        mediaAudioPlayer = new MediaAudioPlayer();
    }

    @Override
    public <S extends IServiceConfig> void config(S config) {
        // Other config types are ignored.
        if(config instanceof MediaPlayerConfig){
            mPlayerConfig = (MediaPlayerConfig) config;
            mediaAudioPlayer.config(mPlayerConfig);
        }
    }

    @Override
    public boolean start(Context context) {
        return mediaAudioPlayer.start();
    }

    @Override
    public boolean stop() {
        return mediaAudioPlayer.stop();
    }

    @Override
    public void onDestroy() {
        mPlayerConfig = null;
        mediaAudioPlayer.onDestroy();
        // After this the ability can't be started or stopped again, since the player reference is
        // gone.
        mediaAudioPlayer = null;
    }

}
