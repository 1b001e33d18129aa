package com.allavio.mall.common.network.cache;

/**
 * 啥都不干的空缓存实现
 */
public class EmptyCacheOperation extends BaseCacheOperation  {
}
