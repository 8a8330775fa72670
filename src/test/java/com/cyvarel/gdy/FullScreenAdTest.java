/*
 * Checks that show_full shows no dialog while only banners are enabled, and that once
 * adFull_enabled is set it shows a full-screen dialog that a click dismisses.
 */
package com.cyvarel.gdy;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FullScreenAdTest extends GameTestSupport {

	@Test
	public void fullScreenAdShowsOnlyWhenEnabled() throws Exception {
		config("AdsConfig={\"app_id\":\"a\",\"adBanner_enabled\":true}");
		start("dev-1");
		send("ad/show_full");
		assertNull(ShadowDialog.getLatestDialog());

		// The config file is swapped after start; the next show_full is expected to see it.
		config("AdsConfig={\"app_id\":\"a\",\"adFull_enabled\":true,\"adFull_posid\":\"f\"}");
		send("ad/show_full");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		content.getChildAt(0).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
