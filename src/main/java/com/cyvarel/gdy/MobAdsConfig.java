/*
 * Holds the ad settings as a lazily created singleton that parse replaces with a Gson-decoded
 * copy. Both ad kinds default to disabled, and the static ENABLE_AD switch lies outside Gson and
 * is cleared by the purchase code.
 */
package com.cyvarel.gdy;

import com.google.gson.Gson;

public final class MobAdsConfig {
	public static boolean ENABLE_AD = true;

	private static MobAdsConfig instance = null;

	private MobAdsConfig() {
	}

	public static MobAdsConfig getInstance() {
		if (instance == null) {
			instance = new MobAdsConfig();
		}
		return instance;
	}

	public String app_id = "";
	public boolean adBanner_enabled = false;
	public String adBanner_posid = "";
	public boolean adFull_enabled = false;
	public String adFull_posid = "";

	public static MobAdsConfig parse(String jsonString){
		Gson gson = new Gson();
		// A null or empty string yields null here, so the next getInstance returns fresh defaults
		// with both ad kinds off.
		instance = gson.fromJson(jsonString, MobAdsConfig.class);
		return instance;
	}
	
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
