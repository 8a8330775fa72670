/*
 * Checks the purchase check at start-up. Before each test a payment for dev-paid is recorded
 * through the notify URL. Starting as dev-paid with IAP on turns ads off and saves the id. An
 * unknown device, or no IapConfig, keeps ads on. A saved code turns ads off even with the server
 * stopped.
 */
package com.cyvarel.gdy;

import com.cyvarel.gdy.util.HttpClientHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.RecordServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PurchaseAtStartTest extends GameTestSupport {

	private HttpServer server;
	private String notifyUrl;

	@Before
	public void recordPurchase() throws Exception {
		// ENABLE_AD is static, so each test sets it back to true first.
		MobAdsConfig.ENABLE_AD = true;
		server = RecordServer.start(0);
		notifyUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/notify";
		assertEquals("success", HttpClientHelper.downloadUrl(notifyUrl + "?user_id=dev-paid&result_code=0"));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void iapConfig() throws Exception {
		config("IapConfig={\"iap_enabled\":true,\"app_id\":\"a\",\"notify_url\":\"" + notifyUrl + "\"}");
	}

	@Test
	public void recordedPurchaseTurnsAdsOff() throws Exception {
		iapConfig();
		start("dev-paid");
		assertFalse(MobAdsConfig.ENABLE_AD);
		assertEquals("dev-paid", prefs().getString(Preferences.WAPS_IAP_CODE, ""));
	}

	@Test
	public void unrecordedDeviceOrNoIapConfigKeepsAds() throws Exception {
		iapConfig();
		start("dev-new");
		assertTrue(MobAdsConfig.ENABLE_AD);
		// config() with no lines drops IapConfig, so dev-paid's record must not take effect.
		config();
		start("dev-paid");
		assertTrue(MobAdsConfig.ENABLE_AD);
		assertEquals("", prefs().getString(Preferences.WAPS_IAP_CODE, ""));
	}

	@Test
	public void savedCodeTurnsAdsOffAtOnce() throws Exception {
		server.stop(0);
		iapConfig();
		prefs().edit().putString(Preferences.WAPS_IAP_CODE, "dev-paid").commit();
		start("dev-paid");
		assertFalse(MobAdsConfig.ENABLE_AD);
	}
}
