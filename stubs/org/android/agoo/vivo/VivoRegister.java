/*
 * Stand-in for Umeng's vivo push channel (VivoRegister, not served by any registry). There is no
 * vivo device channel here, so registering does nothing and pushes come only through Umeng's own
 * channel.
 */
package org.android.agoo.vivo;

import android.content.Context;

/**
 * Registers the app with the vivo push service.
 */
public class VivoRegister {

    public static void register(Context context) {
    }
}
