/*
 * Stand-in for OkGo's HttpLoggingInterceptor (com.lzy.okgo.interceptor, not served by any
 * registry): an OkHttp interceptor that writes each request and answer to java.util.logging,
 * in as much detail as the print level asks for.
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs traffic under a tag at the chosen logging level.
 */
public class HttpLoggingInterceptor implements Interceptor {

    /**
     * How much is written: nothing, or the request and status lines with headers and text bodies.
     */
    public enum Level {
        NONE, BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger mLogger;

    private volatile Level mPrintLevel = Level.NONE;

    private java.util.logging.Level mColorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        mLogger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        mPrintLevel = level;
    }

    /**
     * The java.util.logging level the lines are written at.
     */
    public void setColorLevel(java.util.logging.Level level) {
        mColorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mPrintLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        out.append('\n').append(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (isText(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                out.append('\n').append(buffer.readString(charsetOf(requestBody.contentType())));
            } else {
                out.append("\n(").append(requestBody.contentType()).append(" body, ")
                        .append(requestBody.contentLength()).append(" bytes)");
            }
        }
        log(out.toString());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        out.append('\n').append(response.headers());
        if (response.body() != null && isText(response.body().contentType())) {
            out.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
        }
        log(out.toString());
        return response;
    }

    private void log(String message) {
        mLogger.log(mColorLevel, message);
    }

    /**
     * JSON and form bodies are text; the app's multipart uploads are not.
     */
    private static boolean isText(MediaType type) {
        return type != null
                && (type.subtype().equals("json") || type.subtype().equals("x-www-form-urlencoded"));
    }

    private static Charset charsetOf(MediaType type) {
        return type.charset(UTF8);
    }
}
