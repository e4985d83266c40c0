// Stand-in for OkGo 2.x (com.lzy.okgo): the cache modes the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only. */
    NO_CACHE,
    /** Answers onCacheSuccess from the in-memory cache when it holds the key, then asks the network. */
    FIRST_CACHE_THEN_REQUEST
}
