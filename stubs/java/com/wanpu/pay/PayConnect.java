// Stand-in for Wanpu pay (billing): every payment answers unpaid, unless a test's own
// call to setPaid(true) asks for a paid answer.
package com.wanpu.pay;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class PayConnect {

	private static final String TAG = "PayConnect";
	private static PayConnect instance;
	private static boolean paid = false;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static PayConnect getInstance(String appId, String channelId, Context context) {
		Log.i(TAG, "init app " + appId + " channel " + channelId);
		return getInstance(context);
	}

	public static PayConnect getInstance(Context context) {
		if (instance == null) {
			instance = new PayConnect();
		}
		return instance;
	}

	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * No pay screen opens, unlike the real SDK: the listener answers at once from the static flag,
	 * and notifyUrl is never contacted.
	 */
	public void pay(Context context, String orderId, String userId, float price, String goodsName,
			String userInfo, String notifyUrl, PayResultListener listener) {
		Log.i(TAG, "pay " + price + " for " + goodsName + " by " + userId);
		if (paid) {
			listener.onPayFinish(context, orderId, 0, "支付成功", 1, price, goodsName);
		} else {
			listener.onPayFinish(context, orderId, -1, "支付未完成", 1, price, goodsName);
		}
	}

	public void closePayView(Context context) {
		Log.i(TAG, "closePayView");
	}

	public void confirm(String orderId, int payType) {
		Log.i(TAG, "confirm " + orderId);
	}

	public void close() {
		Log.i(TAG, "close");
		instance = null;
	}
}
