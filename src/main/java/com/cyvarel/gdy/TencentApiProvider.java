/*
 * Handles login, profile fetching and a one-time share per user and URL through the Tencent SDK.
 * Results reach native code by setting resp and calling notifyDataArrived. actionCoordinator posts
 * each opcode to MainActivity's handler, and auth and share are posted again after short delays.
 * Login stores the open id, token and expiry in preferences and then goes straight on to
 * getUserInfo, whose JSON string becomes resp. mOpenId, shareUrl and the lazily created Tencent
 * instance are static and shared between these calls and their listeners.
 */
package com.cyvarel.gdy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cyvarel.gdy.util.HttpClientHelper;
import com.cyvarel.gdy.util.MD5;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentApiProvider {
	
	private static final String TAG = "TencentApiProvider";
	private static final boolean debug = BuildConfig.DEBUG;

	private static Activity mActivity = MainActivity.mInstance;
	private static Handler mHandler = MainActivity.mHandler;
	private static String resp = null;
	
	private static Tencent mTencent;
	private static final String APP_ID = "YOUR_TENCENT_APP_ID";
	private static final String SCOPE = "all";
	
	private static String mOpenId;
	private static String mAccessToken;
	private static String mExpiresIn;
	
	public static void userAuth() {
		java.lang.Runnable r = new java.lang.Runnable() {
			@Override
			public void run() {
				auth();
			}
		};
		// auth runs 400 ms after this call, on the same handler.
		mHandler.postDelayed(r, 400);
	}

	private static void auth() {
		IUiListener loginListener = new IUiListener() {
			@Override
			public void onCancel() {
				// Cancel and error both publish a null resp and notify, so a failed login is still
				// reported.
				resp = null;
				notifyDataArrived();
			}
			
			@Override
			public void onComplete(Object response) {
				JSONObject jsonResponse = (JSONObject) response;
				try {
					mOpenId = jsonResponse.getString("openid");
					mAccessToken = jsonResponse.getString("access_token");
					mExpiresIn = jsonResponse.getString("expires_in");
					// Each key is committed in its own edit; a missing field throws before the
					// later ones are stored, and getUserInfo below still runs.
					spf.edit().putString(Preferences.TENCENT_OPEN_ID, mOpenId)
							.commit();
					spf.edit()
							.putString(Preferences.TENCENT_ACCESS_TOKEN,
									mAccessToken).commit();
					spf.edit()
							.putString(Preferences.TENCENT_EXPIRES_IN,
									mExpiresIn).commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.i(TAG, "OpenId: " + mOpenId);
				getUserInfo();
			}
			
			@Override
			public void onError(UiError e) {
				Log.e(TAG, e.errorCode + ": "+e.errorMessage+"["+e.errorDetail+"]");
				resp = null;
				notifyDataArrived();
			}
		};
		
		// Without a network, a null result is reported before the toast and nothing else happens.
		if (!HttpClientHelper.isNetworkAvailable(mActivity)) {
			resp = null;
			notifyDataArrived();
			Toast.makeText(mActivity, "请连接网络！", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if(mTencent==null){
				mTencent = Tencent.createInstance(APP_ID, mActivity);
			}
			// A still-valid session skips the login dialog; mOpenId then keeps whatever an earlier
			// login in this process set, or null.
			if (!mTencent.isSessionValid()) {
				mTencent.login(mActivity, SCOPE, loginListener);
			} else {
				getUserInfo();
			}
		}
	}
	
	private static boolean ready() {
        // Needs a created instance, a valid session and a known open id; otherwise it shows a
        // toast and returns false, and callers then report nothing.
        boolean ready = mTencent != null && mTencent.isSessionValid() && mTencent.getOpenId() != null;
        if (!ready)
            Toast.makeText(mActivity, "login and get openId first, please!", Toast.LENGTH_SHORT).show();
        return ready;
    }
	
	public static void getUserInfo() {
		IUiListener listener = new IUiListener() {
			@Override
			public void onComplete(Object response) {
				JSONObject jsonResponse = (JSONObject) response;
				StringBuilder userInfo = new StringBuilder();
				userInfo.append("{");
				// With open id O, nickname N and avatar U the result is
				// {"openid":"O","nickname":"N","avatar":"U"}; only the nickname passes through
				// JSONObject.quote, which escapes quotes and backslashes.
				userInfo.append("\"openid\":\""+mOpenId+"\",");
				try {
					userInfo.append("\"nickname\":"+JSONObject.quote(jsonResponse.getString("nickname"))+",");
					userInfo.append("\"avatar\":\""+jsonResponse.getString("figureurl_qq_2")+"\"");
				} catch (JSONException e) {
					e.printStackTrace();
					// A missing field reports null instead of a partial object.
					resp = null;
					notifyDataArrived();
					return;
				}
				userInfo.append("}");
				
				Log.i(TAG, "userInfo: " + userInfo.toString());
				resp = userInfo.toString();
        		notifyDataArrived();
			}
			
			// Cancel and error on the profile request do not call notifyDataArrived.
			@Override
			public void onCancel() {
				
			}

			@Override
			public void onError(UiError e) {
				Log.e(TAG, e.errorCode + ": "+e.errorMessage+"["+e.errorDetail+"]");
			}
		};
		if (ready()) {
            UserInfo info = new UserInfo(mActivity, mTencent.getQQToken());
            info.getUserInfo(listener);
        }
	}
	
	public static void addShare() {
		java.lang.Runnable r = new java.lang.Runnable() {
			@Override
			public void run() {
				share();
			}
		};
		// share runs 200 ms after this call.
		mHandler.postDelayed(r, 200);
	}

	/**
	 * The completion listener reads this when it fires, so a later share call that changes it also
	 * changes which URL is recorded.
	 */
	private static String shareUrl = null;
	public static void share() {
		IUiListener qZoneShareListener = new IUiListener() {
			@Override
			public void onCancel() {
				
			}
			
			@Override
			public void onComplete(Object response) {
				// Stores the hash of open id plus URL, so the same user sharing the same URL is
				// skipped next time.
				spf.edit().putString(Preferences.SHARE_TO_QZONE, MD5.getMD5(mOpenId+shareUrl)).commit();
				MobclickAgent.onEvent(mActivity, "recommend_entry", shareUrl);
				
				resp = null;
        		notifyDataArrived();
        		Toast.makeText(mActivity, "恭喜获得5000金币！", Toast.LENGTH_LONG)
				.show();
			}
			
			@Override
			public void onError(UiError e) {
				Log.e(TAG, e.errorCode + ": "+e.errorMessage+"["+e.errorDetail+"]");
			}
		};
		
		// ShareConfig must be a JSON object with url, title, summary and images strings; an empty
		// or unparsable value leaves jsonObject null, and the method returns without sharing.
		String jsonData = MobclickAgent.getConfigParams(mActivity, "ShareConfig");
		Log.i(TAG, "ShareConfig: "+jsonData);
		
		JSONObject jsonObject=null;
        try {
        	if(!jsonData.isEmpty()){
        		jsonObject = new JSONObject(jsonData);
        	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        if(!ready() || jsonObject==null){
        	return;
        }
        
        try {
			shareUrl = jsonObject.getString("url");
			String md5 = spf.getString(Preferences.SHARE_TO_QZONE, "");
			// With open id O and url U the stored value is the MD5 of OU; a match returns without
			// notifying, while a new url V gives a different hash and shares again.
			if(md5.equalsIgnoreCase(MD5.getMD5(mOpenId+shareUrl))){
				Log.i(TAG, "shareUrl: "+shareUrl);
				return;
			} else {
				final Bundle params = new Bundle();
				params.putInt("req_type", 1);
				// A missing title, url, summary or images key throws JSONException, which is only
				// logged, and no share starts.
				params.putString("title", jsonObject.getString("title"));
				params.putString("targetUrl", jsonObject.getString("url"));
				params.putString("summary", jsonObject.getString("summary"));
				ArrayList<String> imgArray = new ArrayList<String>();
				imgArray.add(jsonObject.getString("images"));
				params.putStringArrayList("imageUrl", imgArray);
				
				Log.i(TAG, params.getString("title"));
				Log.i(TAG, params.getString("targetUrl"));
				Log.i(TAG, params.getString("summary"));
				Log.i(TAG, params.getStringArrayList("imageUrl").toString());
				
				mTencent.shareToQzone(mActivity, params, qZoneShareListener);
				Toast.makeText(mActivity, "分享可以获得5000金币哦！", Toast.LENGTH_LONG)
				.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Assigned after mActivity because static fields initialize in textual order;
	 * MainActivity.onCreate must have run before this class is initialized.
	 */
	private static SharedPreferences spf = mActivity.getSharedPreferences(Preferences.PREFS_NAME,
			Context.MODE_PRIVATE);
	
	public static void actionCoordinator(String opCode, String opParam) {
		final String code = opCode;
		resp=null;
		
		java.lang.Runnable r = new java.lang.Runnable() {
			@Override
			public void run() {
				// Opcodes match case-insensitively; unknown ones are only logged, and resp stays
				// null.
				if (code.equalsIgnoreCase("user/auth")) {
					userAuth();
				} else if (code.equalsIgnoreCase("user/get_userinfo")) {
					getUserInfo();
				} else if (code.equalsIgnoreCase("user/add_share")) {
					addShare();
				} else {
					Log.e(TAG, "undefined opcode: "+code);
				}
			}
		};
		mHandler.post(r);
	}

	public static String getResp() {
		return resp;
	}
	
	private static native void notifyDataArrived();
}
