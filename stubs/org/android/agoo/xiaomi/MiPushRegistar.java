/*
 * Stand-in for Umeng's Xiaomi push channel (MiPushRegistar, not served by any registry). There is no
 * Xiaomi device channel here, so registering does nothing and pushes come only through Umeng's own
 * channel.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Registers the app with the Xiaomi push service.
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
