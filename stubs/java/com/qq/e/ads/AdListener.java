// Stand-in for the GDT ad SDK's banner callbacks.
package com.qq.e.ads;

public interface AdListener {
	void onAdReceiv();

	void onAdClicked();

	void onAdExposure();

	void onBannerClosed();

	void onNoAd(int errorCode);

	void onNoAd();
}
