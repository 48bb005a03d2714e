/*
 * Stand-in for the QQ SDK's Tencent (com.tencent.tauth, not served by any registry): the share
 * calls KxShareUtils makes. QQ is never installed here, so each share reports an error to its
 * listener, as the SDK does on a device without QQ.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Entry point for sharing to QQ friends and Qzone.
 */
public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Shares to a QQ friend; without QQ the listener gets onError at once.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError());
    }

    /**
     * Shares to Qzone; without QQ the listener gets onError at once.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError());
    }
}
