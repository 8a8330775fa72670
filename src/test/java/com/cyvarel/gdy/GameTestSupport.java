/*
 * Shared base for the Robolectric tests and GameHost. Call config before start, since the file
 * named by the stubs.config property is where configuration is looked up. It starts MainActivity
 * under a chosen ANDROID_ID and routes opcodes by prefix. After each opcode it idles the main
 * looper. State is read back through System.out, the shadow network, shared preferences and the
 * log.
 */
package com.cyvarel.gdy;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Plays Android's and the game's part for GameHost and the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {

	/**
	 * Each call writes a fresh temp file, one property line per argument, and points stubs.config
	 * at it. With no arguments the file is empty, so every lookup finds nothing.
	 */
	static void config(String... lines) throws IOException {
		File file = File.createTempFile("services", ".properties");
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		System.setProperty("stubs.config", file.getPath());
	}

	/** Starts the app on the device and lets the purchase check at 6 s answer. */
	static ActivityController<MainActivity> start(String deviceId) throws InterruptedException {
		// The device id is stored as ANDROID_ID, where PayConnect's getDeviceId reads it.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, deviceId);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Main-looper time is virtual. The loop below then waits in real time, up to 20 × 100 ms =
		// 2 s, and stops early once IAP is off or ads are off. A device without a purchase waits
		// the full 2 s.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		for (int i = 0; i < 20 && IapConfig.getInstance().iap_enabled && MobAdsConfig.ENABLE_AD; i++) {
			Thread.sleep(100);
		}
		return controller;
	}

	/**
	 * iap/ goes to IapApiProvider and user/ to TencentApiProvider. Anything else, such as ad/ or
	 * fb/, goes to MobAdsApiProvider. The second argument is always empty.
	 */
	static void dispatch(String op) {
		if (op.startsWith("iap/")) {
			IapApiProvider.actionCoordinator(op, "");
		} else if (op.startsWith("user/")) {
			TencentApiProvider.actionCoordinator(op, "");
		} else {
			MobAdsApiProvider.actionCoordinator(op, "");
		}
	}

	/**
	 * One second of main-looper time lets posted or delayed work run before the test asserts, such
	 * as the 100 ms QZone share answer.
	 */
	static void send(String op) {
		dispatch(op);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** What the game is handed from now on. */
	static ByteArrayOutputStream capture() {
		ByteArrayOutputStream game = new ByteArrayOutputStream();
		// Replaces System.out and never puts it back; autoflush makes each println visible at
		// once.
		System.setOut(new PrintStream(game, true));
		return game;
	}

	/** Sets the active network and answers the one before. */
	static NetworkInfo network(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo before = cm.getActiveNetworkInfo();
		// null makes the device offline, since isNetworkAvailable then finds no active network.
		shadowOf(cm).setActiveNetworkInfo(info);
		return before;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Preferences.PREFS_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * Matches both priority and the exact message among entries logged under the tag.
	 */
	static boolean logged(int type, String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.type == type && item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}
}
