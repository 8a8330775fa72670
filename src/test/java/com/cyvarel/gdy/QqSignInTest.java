/*
 * Checks QQ sign-in through TencentApiProvider. Before sign-in, get_userinfo only shows a toast.
 * Auth offline, or with no account configured, hands null to the game. Auth with an account hands
 * over JSON of openid, nickname and avatar, and saves the openid, token and expiry.
 */
package com.cyvarel.gdy;

import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class QqSignInTest extends GameTestSupport {

	@Test
	public void userInfoNeedsSignInAndSignInHandsItOn() throws Exception {
		config();
		start("dev-1");
		ByteArrayOutputStream game = capture();

		send("user/get_userinfo");
		assertEquals("login and get openId first, please!", ShadowToast.getTextOfLatestToast());
		assertEquals("", game.toString());

		NetworkInfo online = network(null);
		send("user/auth");
		assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());
		assertEquals("game <- TencentApiProvider: null\n", game.toString());
		network(online);

		game.reset();
		send("user/auth");
		assertEquals("game <- TencentApiProvider: null\n", game.toString());

		// The nickname holds a quote to check that it is escaped in the JSON sent to the game.
		config("qq.openid=OPENID1", "qq.access_token=TOKEN1", "qq.expires_in=7776000",
				"qq.nickname=小\"明", "qq.figureurl_qq_2=http://127.0.0.1/a.png");
		game.reset();
		send("user/auth");
		assertEquals("game <- TencentApiProvider: {\"openid\":\"OPENID1\",\"nickname\":\"小\\\"明\","
				+ "\"avatar\":\"http://127.0.0.1/a.png\"}\n", game.toString("UTF-8"));
		assertEquals("OPENID1", prefs().getString(Preferences.TENCENT_OPEN_ID, ""));
		assertEquals("TOKEN1", prefs().getString(Preferences.TENCENT_ACCESS_TOKEN, ""));
		assertEquals("7776000", prefs().getString(Preferences.TENCENT_EXPIRES_IN, ""));
	}
}
