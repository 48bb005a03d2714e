package com.ralrevex.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, so that all of them can be closed at once, e.g. on logout.
 */
public class ActivityController {

	private static final List<Activity> activities = new ArrayList<>();

	public static void add(Activity activity) {
		activities.add(activity);
	}

	public static void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有界面. Each activity leaves the list itself when it is destroyed.
	 */
	public static void finishAll() {
		for (Activity activity : new ArrayList<>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
