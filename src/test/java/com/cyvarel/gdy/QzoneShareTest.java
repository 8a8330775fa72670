/*
 * Checks that after sign-in, add_share shares the configured URL to QZone, toasts a 5000-coin
 * reward, logs recommend_entry and saves a hash; a second share for the account does nothing.
 */
package com.cyvarel.gdy;

import android.util.Log;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QzoneShareTest extends GameTestSupport {

	@Test
	public void urlIsSharedOncePerAccount() throws Exception {
		config("qq.openid=OPENID1", "qq.access_token=TOKEN1", "qq.expires_in=7776000", "qq.nickname=n",
				"qq.figureurl_qq_2=a", "ShareConfig={\"title\":\"t\",\"url\":\"http://127.0.0.1/game\","
				+ "\"summary\":\"s\",\"images\":\"http://127.0.0.1/i.png\"}");
		start("dev-1");
		send("user/auth");
		send("user/add_share");
		assertTrue(logged(Log.INFO, "Tencent", "shareToQzone: http://127.0.0.1/game"));
		assertEquals("恭喜获得5000金币！", ShadowToast.getTextOfLatestToast());
		assertTrue(logged(Log.INFO, "MobclickAgent", "onEvent: recommend_entry http://127.0.0.1/game"));
		assertEquals("cf34a369baf5a7a35eb0f6603cf945b6", prefs().getString(Preferences.SHARE_TO_QZONE, ""));

		// A single Tencent log entry shows the second add_share never reached shareToQzone.
		send("user/add_share");
		assertEquals(1, ShadowLog.getLogsForTag("Tencent").size());
	}
}
