/*
 * Stand-in for OkGo's Response (com.lzy.okgo.model, not served by any registry): what a callback
 * receives, the converted body on success or the failure on error.
 */
package com.lzy.okgo.model;

/**
 * The outcome of one request.
 *
 * @param <T> type of the converted body
 */
public class Response<T> {

    private final T mBody;

    private final Throwable mException;

    private Response(T body, Throwable exception) {
        mBody = body;
        mException = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    /**
     * The converted body; null on error.
     */
    public T body() {
        return mBody;
    }

    /**
     * Why the request failed; null on success.
     */
    public Throwable getException() {
        return mException;
    }
}
