// Stand-in for Tencent QQ's user info: the nickname and avatar of the account in -Dstubs.config.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.StubConfig;

public class UserInfo {

	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(IUiListener listener) {
		try {
			JSONObject response = new JSONObject();
			response.put("nickname", StubConfig.get("qq.nickname"));
			response.put("figureurl_qq_2", StubConfig.get("qq.figureurl_qq_2"));
			listener.onComplete(response);
		} catch (JSONException e) {
			listener.onError(new UiError(-2, "get user info failed", e.getMessage()));
		}
	}
}
