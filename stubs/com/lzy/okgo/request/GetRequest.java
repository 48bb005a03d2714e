/*
 * Stand-in for OkGo's GetRequest (com.lzy.okgo.request, not served by any registry): a GET whose
 * parameters go into the query string.
 */
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * GET request.
 *
 * @param <T> type the callback converts the body to
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Headers headers) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new okhttp3.Request.Builder().url(urlBuilder.build()).headers(headers).get().build();
    }
}
