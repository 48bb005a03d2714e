/*
 * Stand-in for OkGo (com.lzy.okgo, not served by any registry): the entry point the app
 * configures once in KxApp and builds every request from. It hands each request on to the
 * OkHttpClient given to it and delivers the callbacks on the Android main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Holds the shared client, the common headers and the retry count, and starts GET and POST
 * requests.
 */
public class OkGo {

    /** Default connect, read and write timeout in milliseconds. */
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static final OkGo INSTANCE = new OkGo();

    /** Callbacks run here, since the presenters touch views in them. */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private final HttpHeaders mCommonHeaders = new HttpHeaders();

    private OkHttpClient mOkHttpClient;

    /** NO_CACHE is the only mode, so every request goes to the network. */
    private CacheMode mCacheMode;

    private long mCacheTime;

    private int mRetryCount;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * Must be called once before any request; nothing here needs the application beyond that.
     */
    public OkGo init(Application app) {
        return this;
    }

    /**
     * Headers sent with every request; a request's own header of the same name replaces one.
     */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        mCommonHeaders.putAll(headers);
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    /**
     * How long a cached answer stays valid (-1: for ever); unused while the mode is NO_CACHE.
     */
    public OkGo setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
        return this;
    }

    /**
     * How many times a request that failed to reach the server is sent again.
     */
    public OkGo setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public Handler getDelivery() {
        return mDelivery;
    }
}
