// Stand-in for Tencent QQ sign-in and share: signs in the account of -Dstubs.config
// (qq.openid, qq.access_token, qq.expires_in); a share to QZone completes 100 ms later.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.StubConfig;

public class Tencent {

	private String openId;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return openId != null;
	}

	public String getOpenId() {
		return openId;
	}

	public QQToken getQQToken() {
		return new QQToken();
	}

	/**
	 * No sign-in screen opens, unlike the real SDK: the account is read from the stub config.
	 */
	public void login(Activity activity, String scope, IUiListener listener) {
		String id = StubConfig.get("qq.openid");
		if (id == null) {
			listener.onError(new UiError(-1, "login failed", "no QQ account"));
			return;
		}
		try {
			JSONObject response = new JSONObject();
			response.put("openid", id);
			response.put("access_token", StubConfig.get("qq.access_token"));
			response.put("expires_in", StubConfig.get("qq.expires_in"));
			openId = id;
			listener.onComplete(response);
		} catch (JSONException e) {
			listener.onError(new UiError(-2, "login failed", e.getMessage()));
		}
	}

	/**
	 * Completes 100 ms later without showing any share page.
	 */
	public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
		Log.i("Tencent", "shareToQzone: " + params.getString("targetUrl"));
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(new JSONObject());
			}
		}, 100);
	}
}
