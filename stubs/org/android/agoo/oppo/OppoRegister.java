/*
 * Stand-in for Umeng's OPPO push channel (OppoRegister, not served by any registry). There is no
 * OPPO device channel here, so registering does nothing and pushes come only through Umeng's own
 * channel.
 */
package org.android.agoo.oppo;

import android.content.Context;

/**
 * Registers the app with the OPPO push service.
 */
public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
