/*
 * Main game activity that publishes itself and a main-thread Handler in static fields, which the
 * provider classes copy. It starts the analytics, update and feedback SDKs, and six seconds later
 * loads the purchase settings. loadIap turns ads off when a purchase code is stored locally.
 * Otherwise it asks the notify server in the background whether this device has bought, and stores
 * the code if so.
 */
package com.cyvarel.gdy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.cyvarel.gdy.util.HttpClientHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;
import com.wanpu.pay.PayConnect;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {
	
	public static MainActivity mInstance = null;
	public static Handler mHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created on the main thread, so everything posted to it runs there; both fields must be
		// set before any provider class is first initialized.
		mHandler = new Handler();
		mInstance = this;
		
		MobclickAgent.updateOnlineConfig(this);//Umeng online config.
		MobclickAgent.onError(this);//Umeng crash capturing.
		
		UmengUpdateAgent.update(this); // Umeng APP update
		UMFeedbackService.enableNewReplyNotification(this, NotificationType.NotificationBar);//Umeng feedback notification.
		
		//Load IAP configs after 6 seconds.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadIap();
			}
		}, 6 * 1000);
	}
	
	private void loadIap(){
		//load IAP configs.
		IapConfig.parse(MobclickAgent.getConfigParams(this, "IapConfig"));
		// parse has just replaced the singleton, or cleared it if the params were empty, in which
		// case this yields defaults with iap_enabled false and returns below.
		IapConfig iapConfig = IapConfig.getInstance();
		if(!IapConfig.ENABLE_IAP||!iapConfig.iap_enabled){
			return;
		}
		
		final SharedPreferences spf = this.getSharedPreferences(Preferences.PREFS_NAME,
				Context.MODE_PRIVATE);
		String iap_code = spf.getString(Preferences.WAPS_IAP_CODE, "");
		
		// An empty code means no purchase is recorded locally; PayConnect is initialized with
		// app_id and the channel meta-data before getDeviceId is used.
		if(iap_code.isEmpty()){
			String channelId = GdyApp.getInstance().getMetaData("UMENG_CHANNEL");
			PayConnect.getInstance(iapConfig.app_id, channelId, this);
			final String userId = PayConnect.getInstance(this).getDeviceId(this);
            
			new Thread() {
                public void run() {
                	// Runs off the main thread; with notify_url N and device id D it fetches N/D,
                	// and only the reply found turns ads off.
                	String response = HttpClientHelper.downloadUrl(IapConfig.getInstance().notify_url +
        					String.format("/%s", userId));
                	if(response != null && response.equalsIgnoreCase("found")){
    					//A purchase record exists for this device, so ads are turned off.
    					MobAdsConfig.ENABLE_AD = false;
    					spf.edit().putString(Preferences.WAPS_IAP_CODE, userId).commit();
                	}
                }
            }.start();
		} else {
			MobAdsConfig.ENABLE_AD = false;
		}
	}

	static {
        // Loads the native library named game when this class is initialized, before any native
        // method declared by the provider classes can run.
        System.loadLibrary("game");
    }
	
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		PayConnect.getInstance(this).close();
		MobclickAgent.onKillProcess(this);
	}
}
