/*
 * Checks the banner flow: show_banner puts an AdView at the bottom centre of a layout added to the
 * content view; a click or hide_banner removes it, and a click logs click_bannerAd.
 */
package com.cyvarel.gdy;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.AdView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BannerAdTest extends GameTestSupport {

	@Test
	public void bannerShowsAtBottomHidesOnClickAndOnHide() throws Exception {
		config("AdsConfig={\"app_id\":\"a\",\"adBanner_enabled\":true,\"adBanner_posid\":\"b\"}");
		MainActivity activity = start("dev-1").get();
		send("ad/show_banner");
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner's container is taken as the last child added to the activity's content view.
		ViewGroup parent = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		AdView ad = (AdView) parent.getChildAt(0);
		int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertTrue(ad.isShown());

		ad.performClick();
		assertNull(ad.getParent());
		assertTrue(logged(Log.INFO, "MobclickAgent", "onEvent: click_bannerAd"));

		// Showing twice in a row must still leave the banner shown.
		send("ad/show_banner");
		send("ad/show_banner");
		assertTrue(ad.isShown());
		send("ad/hide_banner");
		assertNull(ad.getParent());

		// With ads off, show_banner must not put the banner back.
		MobAdsConfig.ENABLE_AD = false;
		send("ad/show_banner");
		assertNull(ad.getParent());
	}
}
