/*
 * Stand-in for Umeng's push agent (com.umeng.message.PushAgent from com.umeng.umsdk:push 6.0.1).
 * The served SDK can't be used here: enable and disable go through Alibaba's ACCS channel
 * (TaobaoRegister.bindAgoo), which needs its native libraries, built only for Android devices, and
 * a connection to Umeng's servers, and hands the answer back through a job service; in the host
 * neither callback ever comes, so login and sign-out would never finish. This one keeps the
 * device's registration itself: register makes a device token once and keeps it in the app's
 * preferences; register, enable and disable succeed when the device has a network connection and
 * fail when it has none (the served SDK could not reach its servers then). Callbacks come on the
 * calling thread.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

/**
 * The app's push registration: its device token, and turning pushes on and off.
 */
public class PushAgent {

    /**
     * Read by Umeng's common SDK (UMConfigure.init looks for this field on PushAgent): without it
     * the SDK takes the push SDK for one older than it works with and toasts a warning over the app.
     */
    private static final boolean isZyb = true;

    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The agent of the context's application; its state lives in the preferences, so a fresh one
     * is as good as the last.
     */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /**
     * Registers the device and hands its token to the callback; the token stays the same for the
     * installation.
     */
    public void register(IUmengRegisterCallback callback) {
        if (!isConnected()) {
            callback.onFailure("-1", "network unavailable");
            return;
        }
        SharedPreferences prefs = mContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    /**
     * Marks an app start; the served SDK reports it to Umeng's statistics, which don't exist here.
     */
    public void onAppStart() {
    }

    /**
     * Turns pushes on: there is no push server here, so this only needs the network.
     */
    public void enable(IUmengCallback callback) {
        answer(callback);
    }

    /**
     * Turns pushes off: as enable, it only needs the network.
     */
    public void disable(IUmengCallback callback) {
        answer(callback);
    }

    private void answer(IUmengCallback callback) {
        if (isConnected()) {
            callback.onSuccess();
        } else {
            callback.onFailure("-1", "network unavailable");
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
