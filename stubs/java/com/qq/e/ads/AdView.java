// Stand-in for the GDT ad SDK's banner: a plain orange bar in place of the ad; fetchAd
// reports it received and exposed, a click on it reports it clicked.
package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private AdListener listener;

	public AdView(Activity activity, AdSize size, String appId, String posId) {
		super(activity);
		setBackgroundColor(Color.rgb(255, 140, 0));
		setMinimumHeight(100);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClicked();
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void fetchAd(AdRequest request) {
		Log.i("AdView", "banner ad shown");
		listener.onAdReceiv();
		listener.onAdExposure();
	}
}
