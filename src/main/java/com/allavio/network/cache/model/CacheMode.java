package com.allavio.network.cache.model;

/**
 * How a GET request uses the local cache. NO_CACHE and DEFAULT leave the cache alone;
 * CACHE_REMOTE_DISTINCT shows the cached answer first and then the one from the server, and
 * stores the server's answer for the next time.
 */
public enum CacheMode {
    NO_CACHE,
    DEFAULT,
    CACHE_REMOTE_DISTINCT
}
