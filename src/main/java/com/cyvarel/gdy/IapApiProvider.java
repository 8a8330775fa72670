/*
 * Starts an in-app purchase through PayConnect. On success, it turns ads off, saves the device id
 * as the purchase code, reports the order to the configured notify URL and confirms it. Native
 * code dispatches by opcode through actionCoordinator, which clears resp and posts the work to
 * MainActivity's handler. resp is set before notifyDataArrived is called, and getResp returns it.
 * The static fields copy MainActivity.mInstance and mHandler when this class is first initialized,
 * so MainActivity.onCreate must have run before any method here is used.
 */
package com.cyvarel.gdy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cyvarel.gdy.util.HttpClientHelper;
import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

public class IapApiProvider {
	
	private static final String TAG = "IapApiProvider";
	private static final boolean debug = BuildConfig.DEBUG;
	
	private static Activity mActivity = MainActivity.mInstance;
	private static Handler mHandler = MainActivity.mHandler;
	private static String resp = null;

	public static void buyChips() {
		PayResultListener payResultListener = new PayResultListener(){
			@Override
			public void onPayFinish(Context payViewContext, String orderId,
					int resultCode, String resultString, int payType,
					float amount, String goodsName) {
				// Only result code 0 counts as paid; any other code just shows the message and
				// never calls notifyDataArrived.
				if (resultCode == 0) {
					Toast.makeText(mActivity,
							resultString + "：" + amount + "元",
							Toast.LENGTH_LONG).show();
					PayConnect.getInstance(mActivity).closePayView(
							payViewContext);
					
					MobAdsConfig.ENABLE_AD = false;
					String iap_code = PayConnect.getInstance(mActivity).getDeviceId(mActivity);
					spf.edit().putString(Preferences.WAPS_IAP_CODE, iap_code).commit();
					IapConfig iapConfig = IapConfig.getInstance();
					// With notify_url N, device id D, app_id A, order O and amount 6.0f this
					// builds
					// N?user_id=D&app_id=A&order_id=O&amount=6.0&app_name=<package>&result_code=0,
					// since the float prints through %s as 6.0.
					String url = iapConfig.notify_url + String.format(
							"?user_id=%s&app_id=%s&order_id=%s&amount=%s&app_name=%s&result_code=0",
							iap_code, iapConfig.app_id, orderId, amount,
							GdyApp.getInstance().getPackageName());
					// The reply is only logged; the order is confirmed below whether or not the
					// upload answered success.
					String response = HttpClientHelper.downloadUrl(url);
					if (response != null && response.equalsIgnoreCase("success")) {
						Log.i("WAPS", "payment record has been uploaded");
					}
					
					PayConnect.getInstance(mActivity).confirm(orderId, payType);
					
					resp = resultCode + "";
					notifyDataArrived();
				} else {
					Toast.makeText(mActivity, resultString, Toast.LENGTH_LONG)
					.show();
				}
			}};
		
		if (!HttpClientHelper.isNetworkAvailable(mActivity)) {
			Toast.makeText(mActivity,
					"请连接网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		IapConfig iapConfig = IapConfig.getInstance();
		// Both the static master switch and the online-config flag must be on, otherwise the call
		// returns silently without notifying.
		if(!IapConfig.ENABLE_IAP||!iapConfig.iap_enabled){
			return;
		}

		// The order id is the current time in milliseconds as a decimal string.
		String orderID = System.currentTimeMillis() + "";
		String userID = PayConnect.getInstance(mActivity).getDeviceId(
				mActivity);
		String userInfo = "购买" + iapConfig.goods_name;
		
		PayConnect.getInstance(mActivity).pay(mActivity, orderID, userID,
				iapConfig.goods_price, iapConfig.goods_name, userInfo, "",
				payResultListener);
	}
	
	/**
	 * Static initializers run in textual order, so mActivity is already assigned when this runs.
	 */
	private static SharedPreferences spf = mActivity.getSharedPreferences(Preferences.PREFS_NAME,
			Context.MODE_PRIVATE);
	
	public static void actionCoordinator(String opCode, String opParam) {
		final String code = opCode;
		resp=null;
		
		java.lang.Runnable r = new Runnable() {
			@Override
			public void run() {
				if (code.equalsIgnoreCase("iap/buy_chips")) {
					buyChips();
				} else {
					Log.e(TAG, "undefined opcode: "+code);
				}
			}
		};
		mHandler.post(r);
	}
	
	public static String getResp(){
		return resp;
	}
	
	private static native void notifyDataArrived();
}
