/*
 * Stand-in for Umeng's Huawei push channel (HuaWeiRegister, not served by any registry). There is no
 * Huawei device channel here, so registering does nothing and pushes come only through Umeng's own
 * channel.
 */
package org.android.agoo.huawei;

import android.content.Context;

/**
 * Registers the app with the Huawei push service.
 */
public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
