// Stand-in for the GDT ad SDK's full-screen ad: a plain blue full-screen dialog in place
// of the ad, closed by a touch.
package com.qq.e.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class InterstitialAd {

	private final Dialog dialog;
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity, String appId, String posId) {
		dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View view = new View(activity);
		view.setBackgroundColor(Color.rgb(30, 90, 200));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		listener.onAdReceive();
	}

	public void show() {
		Log.i("InterstitialAd", "full-screen ad shown");
		dialog.show();
	}
}
