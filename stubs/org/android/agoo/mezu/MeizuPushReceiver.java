/*
 * Stand-in for Umeng's Meizu push receiver (org.android.agoo.mezu.MeizuPushReceiver, not served
 * by any registry), which the app's MeizuReceiver extends. There is no Meizu channel here, so no
 * Meizu push message arrives and a received broadcast is ignored.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the Meizu push service's broadcasts.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
