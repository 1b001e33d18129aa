package com.allavio.base.library.library.audio.interfase;

import android.content.Context;

/**
 * 音频能力：录音、播放等
 */
public interface IAbility {

    /**
     * 设置配置，类型不符时忽略
     */
    <S extends IServiceConfig> void config(S config);

    /**
     * 开始，成功返回true
     */
    boolean start(Context context);

    /**
     * 停止，成功返回true
     */
    boolean stop();

    /**
     * 释放资源
     */
    void onDestroy();
}
