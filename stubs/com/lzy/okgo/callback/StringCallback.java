/*
 * Stand-in for OkGo's StringCallback (com.lzy.okgo.callback, not served by any registry): the
 * callback every presenter extends; it hands the body on as text.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Converts the HTTP body to a String; subclasses handle success, and error by default only logs.
 */
public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }

    @Override
    public void onError(Response<String> response) {
        Logger.getLogger("OkGo").log(Level.WARNING, "request failed", response.getException());
    }
}
