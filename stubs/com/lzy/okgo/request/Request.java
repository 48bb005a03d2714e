/*
 * Stand-in for OkGo's request base (com.lzy.okgo.request, not served by any registry): the
 * headers and parameters the models set, and execute, which runs the request on the shared
 * OkHttpClient and reports to the callback on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

/**
 * One request under construction.
 *
 * @param <T> type the callback converts the body to
 * @param <R> the concrete request, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;

    protected final Map<String, String> params = new LinkedHashMap<>();

    protected final Map<String, File> fileParams = new LinkedHashMap<>();

    private final HttpHeaders mHeaders = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
    }

    /**
     * Adds a header for this request only; as in HttpHeaders, null is sent as an empty value.
     */
    public R headers(String key, String value) {
        mHeaders.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    /**
     * Builds the OkHttp request of this method, url and parameters with the given headers.
     */
    protected abstract okhttp3.Request generateRequest(Headers headers);

    /**
     * Sends the request asynchronously; a failure to reach the server is retried as often as
     * OkGo's retry count allows.
     */
    public void execute(final Callback<T> callback) {
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, String> entry : OkGo.getInstance().getCommonHeaders().getHeadersMap().entrySet()) {
            headers.set(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : mHeaders.getHeadersMap().entrySet()) {
            headers.set(entry.getKey(), entry.getValue());
        }
        final Handler delivery = OkGo.getInstance().getDelivery();
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest(headers.build())).enqueue(new okhttp3.Callback() {

            private int mRetried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && mRetried < OkGo.getInstance().getRetryCount()) {
                    mRetried++;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(body));
                        }
                    });
                } catch (Throwable t) {
                    deliverError(t);
                } finally {
                    response.close();
                }
            }

            private void deliverError(final Throwable t) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(Response.<T>error(t));
                    }
                });
            }
        });
    }
}
