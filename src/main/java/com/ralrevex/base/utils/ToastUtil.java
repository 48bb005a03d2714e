package com.ralrevex.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具
 */

public class ToastUtil {
	
	/**
	 * Holding one shared instance lets a new message cancel the one still on screen instead of
	 * queueing behind it.
	 */
	private static Toast toast;
	
	public static void showToast(Context context, String msg){
		// Null or empty messages are ignored without showing anything.
		if (!TextUtils.isEmpty(msg)){
			
			if (toast != null){
				toast.cancel();
			}
			// The application context, so the shared toast keeps no finished activity alive.
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
			toast.show();
		}
		
	}
}
