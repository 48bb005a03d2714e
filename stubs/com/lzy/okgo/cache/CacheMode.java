/*
 * Stand-in for OkGo's CacheMode (com.lzy.okgo.cache, not served by any registry): the cache mode
 * KxApp sets globally.
 */
package com.lzy.okgo.cache;

/**
 * How answers are cached; the app uses no cache, so each request goes to the network.
 */
public enum CacheMode {
    NO_CACHE
}
