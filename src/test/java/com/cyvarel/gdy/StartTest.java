/*
 * Checks start-up and the lifecycle against the SDK logs. At start it expects the manifest's
 * UMENG_CHANNEL, online config, crash capture, the update check and feedback notification. Umeng's
 * resume, pause and kill-process calls follow the lifecycle, and PayConnect is closed on destroy.
 * Unknown opcodes log errors and send nothing to the game.
 */
package com.cyvarel.gdy;

import android.util.Log;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends GameTestSupport {

	@Test
	public void appStartsOnItsOwnManifest() throws Exception {
		config();
		start("device-1");
		assertEquals("local", GdyApp.getInstance().getMetaData("UMENG_CHANNEL"));
		assertTrue(logged(Log.INFO, "MobclickAgent", "updateOnlineConfig"));
		assertTrue(logged(Log.INFO, "MobclickAgent", "onError: crash capture on"));
		assertTrue(logged(Log.INFO, "UmengUpdateAgent", "update check"));
		assertTrue(logged(Log.INFO, "UMFeedbackService", "enableNewReplyNotification: NotificationBar"));
	}

	@Test
	public void lifecycleReachesUmengAndWanpu() throws Exception {
		config();
		ActivityController<MainActivity> controller = start("device-1");
		assertTrue(logged(Log.INFO, "MobclickAgent", "onResume"));
		// Each lifecycle step is driven by hand so its Umeng call can be checked right after it.
		controller.pause();
		assertTrue(logged(Log.INFO, "MobclickAgent", "onPause"));
		controller.stop().destroy();
		assertTrue(logged(Log.INFO, "PayConnect", "close"));
		assertTrue(logged(Log.INFO, "MobclickAgent", "onKillProcess"));
	}

	@Test
	public void unknownOpcodeIsLoggedAsError() throws Exception {
		config();
		start("device-1");
		// Captured so unknown opcodes are shown to send nothing to the game.
		ByteArrayOutputStream game = capture();
		send("iap/none");
		send("ad/none");
		send("user/none");
		assertTrue(logged(Log.ERROR, "IapApiProvider", "undefined opcode: iap/none"));
		assertTrue(logged(Log.ERROR, "MobAdsApiProvider", "undefined opcode: ad/none"));
		assertTrue(logged(Log.ERROR, "TencentApiProvider", "undefined opcode: user/none"));
		assertEquals("", game.toString());
	}
}
