// Stand-in for OkGo 2.x (com.lzy.okgo): one converted answer kept in the in-memory cache.
package com.lzy.okgo.cache;

public class CacheEntity<T> {
    public static final long CACHE_NEVER_EXPIRE = -1;

    private final T data;
    private final long localExpire = System.currentTimeMillis();

    public CacheEntity(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public boolean checkExpire(long cacheTime, long now) {
        return cacheTime != CACHE_NEVER_EXPIRE && localExpire + cacheTime < now;
    }
}
