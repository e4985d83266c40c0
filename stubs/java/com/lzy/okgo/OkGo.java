// Stand-in for OkGo 2.x (com.lzy.okgo): a small client handing on to okhttp3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    /** When set (e.g. http://127.0.0.1:PORT), every request goes to this scheme, host and port. */
    private static final String SERVER_PROPERTY = "eltetix.server";

    private static OkGo instance;
    private static Application context;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient okHttpClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = CacheEntity.CACHE_NEVER_EXPIRE;
    private int retryCount = 3;
    private CookieStore cookieStore;
    private Logger logger;
    private Level logLevel;
    private boolean logException;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        if (cookieStore != null) cookieStore.saveCookies(url, cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return cookieStore != null ? cookieStore.loadCookies(url) : Collections.<Cookie>emptyList();
                    }
                })
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Only scheme, host and port are replaced, and path and query are kept. A call
                    // to news/zan.x therefore keeps that path on the new server. OkGo itself has
                    // no such redirect, and HttpUrl.get throws on a malformed property value.
                    String server = System.getProperty(SERVER_PROPERTY);
                    if (server != null) {
                        HttpUrl to = HttpUrl.get(server);
                        request = request.newBuilder().url(request.url().newBuilder()
                                .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                    }
                    // Logs one line per request and one per response. OkGo's debug logging also
                    // prints headers and bodies.
                    if (logger != null) logger.log(logLevel, "--> " + request.method() + " " + request.url());
                    try {
                        Response response = chain.proceed(request);
                        if (logger != null) logger.log(logLevel, "<-- " + response.code() + " " + request.url());
                        return response;
                    } catch (IOException e) {
                        if (logger != null && logException) logger.log(logLevel, "<-- failed " + request.url(), e);
                        throw e;
                    }
                })
                .build();
    }

    public static void init(Application app) {
        context = app;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo debug(String tag, Level level, boolean isLogException) {
        logger = Logger.getLogger(tag);
        logLevel = level;
        logException = isLogException;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkGo setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
