// Stand-in for Umeng analytics and online config: parameters come from -Dstubs.config,
// the rest is logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import stubs.StubConfig;

/**
 * Calls here only log; nothing reaches Umeng's servers, unlike the real agent.
 */
public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static String getConfigParams(Context context, String key) {
		String value = StubConfig.get(key);
		return value != null ? value : "";
	}

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "updateOnlineConfig");
	}

	public static void onError(Context context) {
		Log.i(TAG, "onError: crash capture on");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onKillProcess(Context context) {
		Log.i(TAG, "onKillProcess");
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "onEvent: " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, "onEvent: " + eventId + " " + label);
	}
}
