/*
 * Stand-in for OkGo's Callback (com.lzy.okgo.callback, not served by any registry): what a
 * request reports to. convertResponse runs on OkHttp's thread, the others on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Receives the result of one request.
 *
 * @param <T> type the HTTP body is converted to
 */
public interface Callback<T> {

    /**
     * Turns the HTTP answer into the body handed to onSuccess.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    /**
     * The server could not be reached, answered with a non-2xx status or its answer could not be
     * converted.
     */
    void onError(Response<T> response);
}
