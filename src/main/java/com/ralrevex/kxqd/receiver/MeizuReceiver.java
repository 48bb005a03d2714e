/*
 * Push receiver that inherits all behavior from MeizuPushReceiver, adding nothing.
 */
package com.ralrevex.kxqd.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
}
