/*
 * Front for audio features. Callers pick an ability by type string with openService, then drive it
 * through config, start, stop and onDestroy, which mirror IAbility's methods. getAudioDuration
 * takes a file path on its own.
 */
package com.allavio.base.library.library.audio.interfase;

import android.content.Context;

/**
 * 音频服务：按服务类型打开一种能力，再配置、开始、停止
 */
public interface IAudioService {

    String getServiceType();

    /**
     * Returns the IAbility chosen by the last openService.
     */
    IAbility getService();

    <S extends IServiceConfig> void openService(String serviceType);

    <S extends IServiceConfig> void config(S config);

    boolean start(Context context);

    boolean stop();

    void onDestroy();

    /**
     * 音频文件时长（毫秒）
     */
    long getAudioDuration(String filePath);
}
