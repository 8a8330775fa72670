/*
 * Shows and hides a banner ad, shows an interstitial ad, and opens the feedback screen. Each ad is
 * gated by ENABLE_AD and by an AdsConfig JSON re-read from the analytics online params on every
 * call. Native code dispatches by opcode through actionCoordinator, which posts the work to
 * MainActivity's handler. The banner view and its full-screen RelativeLayout container are created
 * once and kept in static fields, and each show re-attaches the same view.
 */
package com.cyvarel.gdy;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.qq.e.ads.AdListener;
import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;
import com.qq.e.ads.InterstitialAd;
import com.qq.e.ads.InterstitialAdListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;

public class MobAdsApiProvider {

	private static final String TAG = "MobAdsApiProvider";
	private static final boolean debug = BuildConfig.DEBUG;

	private static Activity mActivity = MainActivity.mInstance;
	private static Handler mHandler = MainActivity.mHandler;
	private static String resp = null;

	private static AdView adView = null;
	private static RelativeLayout parentLayout;

	public static void showAdsBanner() { // show Banner
		AdListener adListener = new AdListener() {
			@Override
			public void onAdReceiv() {
				
			}

			@Override
			public void onAdClicked() {
				// A click removes the banner and records a click_bannerAd event.
				hideAdsBanner();
				MobclickAgent.onEvent(mActivity, "click_bannerAd");
			}

			@Override
			public void onAdExposure() {
				
			}

			@Override
			public void onBannerClosed() {
				
			}

			@Override
			public void onNoAd(int errorCode) {
				Log.i("admsg:", "Banner AD onNoAd:::" + errorCode);
			}

			@Override
			public void onNoAd() {
				Log.i("admsg:", "Banner AD LoadFail");
			}
		};

		// Re-read on each call, so changed online params take effect on the next show.
		MobAdsConfig.parse(MobclickAgent.getConfigParams(mActivity, "AdsConfig"));
		MobAdsConfig adsConfig = MobAdsConfig.getInstance();
		if (!MobAdsConfig.ENABLE_AD||!adsConfig.adBanner_enabled) {
			return;
		}

		// Built only once: the listener made on later calls is never attached, and later changes
		// to app_id or the banner posid are not applied to this view.
		if (adView == null) {
			adView = new AdView(mActivity, AdSize.BANNER,
					adsConfig.app_id, adsConfig.adBanner_posid);
			adView.setAdListener(adListener);
		}
		
		// The full-screen container is added to the activity's content once and then hosts the
		// banner on every show.
		if (parentLayout == null) {
			parentLayout = new RelativeLayout(mActivity);
			RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			mActivity.addContentView(parentLayout, parentLayoutParams);
		}
		// The banner is 640 px wide, wraps its height, and is pinned to the bottom and centered
		// horizontally.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				640, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		// Detaching first keeps addView from throwing because the view already has this parent
		// after an earlier show.
		parentLayout.removeView(adView);
		parentLayout.addView(adView, layoutParams);
		adView.fetchAd(new AdRequest());
	}

	public static void hideAdsBanner() { // close Banner
		Log.d(TAG, "close ADs.");
		if (adView != null) {
			parentLayout.removeView(adView);
		}
	}

	public static void showAdsFull() { // show Full
		MobAdsConfig.parse(MobclickAgent.getConfigParams(mActivity, "AdsConfig"));
		MobAdsConfig adsConfig = MobAdsConfig.getInstance();
		if (!MobAdsConfig.ENABLE_AD||!adsConfig.adFull_enabled) {
			return;
		}

		// A fresh interstitial is created on every call and shown as soon as it is received.
		final InterstitialAd adFull = new InterstitialAd(mActivity,
				adsConfig.app_id, adsConfig.adFull_posid);
		adFull.setAdListener(new InterstitialAdListener() {
			@Override
			public void onAdReceive() {
				adFull.show();
			}
		});
		adFull.loadAd();
	}
	
	public static void openFeedback(){
		UMFeedbackService.openUmengFeedbackSDK(mActivity);
	}

	public static void actionCoordinator(String opCode, String opParam) {
		final String code = opCode;
		resp = null;

		java.lang.Runnable r = new Runnable() {
			@Override
			public void run() {
				if (code.equalsIgnoreCase("ad/show_banner")) {
					showAdsBanner();
				} else if (code.equalsIgnoreCase("ad/hide_banner")) {
					hideAdsBanner();
				} else if (code.equalsIgnoreCase("ad/show_full")) {
					showAdsFull();
				} else if (code.equalsIgnoreCase("fb/open")) {
					openFeedback();
				} else {
					Log.e(TAG, "undefined opcode: " + code);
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
