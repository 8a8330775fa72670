/*
 * Walks a chips purchase through IapApiProvider against a local RecordServer. Offline it asks for
 * a network. An unpaid answer leaves ads, the saved code and the server record unchanged. A paid
 * answer turns ads off, saves the device id, records it and sends 0 to the game.
 */
package com.cyvarel.gdy;

import android.net.NetworkInfo;

import com.cyvarel.gdy.util.HttpClientHelper;
import com.sun.net.httpserver.HttpServer;
import com.wanpu.pay.PayConnect;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.RecordServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BuyChipsTest extends GameTestSupport {

	@Test
	public void buyChipsAsksForNetworkThenPays() throws Exception {
		// Port 0 lets the system pick a free port, read back from the server address.
		HttpServer server = RecordServer.start(0);
		String notifyUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/notify";
		config("IapConfig={\"iap_enabled\":true,\"app_id\":\"a\",\"goods_name\":\"chips\",\"goods_price\":6,"
				+ "\"notify_url\":\"" + notifyUrl + "\"}");
		start("dev-1");
		// Captured after start, so start-up output is left out of the comparison.
		ByteArrayOutputStream game = capture();

		// The previous network is kept so it can be put back after the offline check.
		NetworkInfo online = network(null);
		send("iap/buy_chips");
		assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());
		network(online);

		send("iap/buy_chips");
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertTrue(MobAdsConfig.ENABLE_AD);
		assertEquals("", prefs().getString(Preferences.WAPS_IAP_CODE, ""));
		assertEquals("not found", HttpClientHelper.downloadUrl(notifyUrl + "/dev-1"));

		PayConnect.setPaid(true);
		send("iap/buy_chips");
		assertEquals("支付成功：6.0元", ShadowToast.getTextOfLatestToast());
		assertFalse(MobAdsConfig.ENABLE_AD);
		assertEquals("dev-1", prefs().getString(Preferences.WAPS_IAP_CODE, ""));
		assertEquals("found", HttpClientHelper.downloadUrl(notifyUrl + "/dev-1"));
		// Only the paid purchase reaches the game; the offline and unpaid attempts print nothing.
		assertEquals("game <- IapApiProvider: 0\n", game.toString());
		server.stop(0);
	}
}
