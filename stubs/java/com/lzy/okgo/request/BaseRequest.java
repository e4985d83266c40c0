// Stand-in for OkGo 2.x (com.lzy.okgo): a request run async on okhttp3, its callbacks posted to the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    /**
     * Cache entries live only in this static map and are lost with the process, whereas OkGo 2.x
     * keeps them in a database.
     */
    private static final Map<String, CacheEntity<?>> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = OkGo.getInstance().getCacheMode();
    protected long cacheTime = OkGo.getInstance().getCacheTime();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params = params;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    protected abstract Request generateRequest();

    /** onBefore runs on the calling thread, convertSuccess on okhttp's worker, the rest on the main thread. */
    @SuppressWarnings("unchecked")
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkGo okGo = OkGo.getInstance();
        // Without a cacheKey the key is the bare URL, so different form params share one entry,
        // whereas OkGo 2.x builds the key from the URL plus its params.
        final String key = cacheKey != null ? cacheKey : url;
        final boolean cached = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
        final Call call = okGo.getOkHttpClient().newCall(generateRequest());
        final CacheEntity<T> entity = (CacheEntity<T>) CACHE.get(key);
        if (cached && entity != null && !entity.checkExpire(cacheTime, System.currentTimeMillis())) {
            okGo.getDelivery().post(() -> callback.onCacheSuccess(entity.getData(), call));
        }
        call.enqueue(new Callback() {
            private int retried;

            @Override
            public void onFailure(Call failed, IOException e) {
                if (e instanceof SocketTimeoutException && retried < okGo.getRetryCount()) {
                    retried++;
                    failed.clone().enqueue(this);
                    return;
                }
                okGo.getDelivery().post(() -> callback.onError(failed, null, e));
            }

            @Override
            public void onResponse(Call done, Response response) {
                // Every non-2xx code fails here, whereas OkGo 2.x fails only on 404 and on codes
                // of 500 and up.
                if (!response.isSuccessful()) {
                    response.close();
                    okGo.getDelivery().post(() -> callback.onError(done, response,
                            new IllegalStateException("服务器数据异常 " + response.code())));
                    return;
                }
                try {
                    T data = callback.convertSuccess(response);
                    if (cached) CACHE.put(key, new CacheEntity<>(data));
                    okGo.getDelivery().post(() -> callback.onSuccess(data, done, response));
                } catch (Exception e) {
                    okGo.getDelivery().post(() -> callback.onError(done, response, e));
                }
            }
        });
    }
}
