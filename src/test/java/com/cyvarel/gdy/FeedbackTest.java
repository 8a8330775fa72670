/*
 * Checks that fb/open, routed by dispatch to MobAdsApiProvider, ends in UMFeedbackService's open
 * log.
 */
package com.cyvarel.gdy;

import android.util.Log;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class FeedbackTest extends GameTestSupport {

	@Test
	public void feedbackOpens() throws Exception {
		config();
		start("dev-1");
		send("fb/open");
		assertTrue(logged(Log.INFO, "UMFeedbackService", "openUmengFeedbackSDK: feedback opened"));
	}
}
