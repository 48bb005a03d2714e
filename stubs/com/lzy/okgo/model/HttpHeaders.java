/*
 * Stand-in for OkGo's HttpHeaders (com.lzy.okgo.model, not served by any registry): the header
 * set KxApp fills for every request.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ordered header names and values; a null value is sent as an empty header.
 */
public class HttpHeaders {

    private final LinkedHashMap<String, String> mHeaders = new LinkedHashMap<>();

    public void put(String key, String value) {
        mHeaders.put(key, value == null ? "" : value);
    }

    public void putAll(HttpHeaders headers) {
        mHeaders.putAll(headers.mHeaders);
    }

    public Map<String, String> getHeadersMap() {
        return mHeaders;
    }
}
