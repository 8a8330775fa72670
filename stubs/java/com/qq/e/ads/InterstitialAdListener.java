// Stand-in for the GDT ad SDK's full-screen ad callback.
package com.qq.e.ads;

public interface InterstitialAdListener {
	void onAdReceive();
}
