package com.cyvarel.gdy;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: plays Android's part (starts GdyApp and MainActivity on the device
 * id -Ddevice.id) and the game's (sends each opcode of -Dgame.ops to its provider), and prints
 * the toasts each opcode led to. Run: mvn -q test -Dtest=GameHost ...
 */
public class GameHost extends GameTestSupport {

	@Test
	public void run() throws Exception {
		ActivityController<MainActivity> controller = start(System.getProperty("device.id", "device-0001"));
		System.out.println("host: ads " + (MobAdsConfig.ENABLE_AD ? "on" : "off"));
		int shown = 0;
		for (String op : System.getProperty("game.ops", "").split(",")) {
			if (op.isEmpty()) {
				continue;
			}
			System.out.println("game -> " + op);
			dispatch(op);
			for (int ms = 0; ms < 1000; ms += 10) {
				ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
				if (ShadowToast.shownToastCount() > shown) {
					shown = ShadowToast.shownToastCount();
					System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				}
			}
		}
		controller.pause().stop().destroy();
	}
}
