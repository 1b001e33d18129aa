package com.allavio.base.library.library.audio.interfase;

/**
 * 音频服务配置：各能力只接受自己的配置类型
 */
public interface IServiceConfig {
}
