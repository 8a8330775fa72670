/*
 * Holds the purchase settings as a lazily created singleton that parse replaces with a
 * Gson-decoded copy. ENABLE_IAP is static, so Gson neither reads nor writes it, and it acts as a
 * separate master switch.
 */
package com.cyvarel.gdy;

import com.google.gson.Gson;

public final class IapConfig {
	public static boolean ENABLE_IAP = true;

	private static IapConfig instance = null;

	private IapConfig() {
	}

	public static IapConfig getInstance() {
		if (instance == null) {
			instance = new IapConfig();
		}
		return instance;
	}

	public boolean iap_enabled = false;
	
	public String app_id = "";
	public String goods_name = "";
	public float goods_price = 0;
	public String notify_url = "";

	public static IapConfig parse(String jsonString){
		Gson gson = new Gson();
		// A null or empty string makes Gson return null, which clears instance so the next
		// getInstance builds one with the defaults below.
		instance = gson.fromJson(jsonString, IapConfig.class);
		return instance;
	}
	
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
