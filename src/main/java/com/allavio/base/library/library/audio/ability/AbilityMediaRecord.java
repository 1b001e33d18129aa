/*
 * Wraps a MediaAudioCapture created together with the ability, passes it a MediaCaptureConfig and
 * delegates start, stop and destroy to it.
 */
package com.allavio.base.library.library.audio.ability;

import android.content.Context;

import com.allavio.base.library.library.audio.ability.api.MediaAudioCapture;
import com.allavio.base.library.library.audio.ability.config.MediaCaptureConfig;
import com.allavio.base.library.library.audio.interfase.IAbility;
import com.allavio.base.library.library.audio.interfase.IServiceConfig;

public class AbilityMediaRecord extends BaseAbility implements IAbility {

    /**
     * 音频采集模块
     */
    private MediaAudioCapture mediaAudioCapture;

    public AbilityMediaRecord() {
        mediaAudioCapture = new MediaAudioCapture();
    }

    @Override
    public <S extends IServiceConfig> void config(S config) {
        // Other config types are ignored, and so is any config after onDestroy, when the capture
        // module is null.
        if(config instanceof MediaCaptureConfig && mediaAudioCapture != null){
            mediaAudioCapture.setCaptureConfig((MediaCaptureConfig) config);
        }
    }

    @Override
    public boolean start(Context context) {
        return mediaAudioCapture.start(context);
    }

    @Override
    public boolean stop() {
        return mediaAudioCapture.stop();
    }

    @Override
    public void onDestroy() {
        mediaAudioCapture.onDestroy();
        // start and stop need the module, so they must not be called after this.
        mediaAudioCapture = null;
    }

}
