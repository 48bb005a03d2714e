/*
 * Stand-in for Umeng's Meizu push channel (MeizuRegister, not served by any registry). There is no
 * Meizu device channel here, so registering does nothing and pushes come only through Umeng's own
 * channel.
 */
package org.android.agoo.mezu;

import android.content.Context;

/**
 * Registers the app with the Meizu push service.
 */
public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
