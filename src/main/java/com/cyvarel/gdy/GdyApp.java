/*
 * Application subclass that keeps a static reference to itself, refuses to start unless the
 * package name and one manifest meta-data entry hold expected values, and offers helpers to post
 * work to the main thread and read meta-data. getInstance returns null until onCreate has run.
 */
package com.cyvarel.gdy;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GdyApp extends Application {
	
	private static final String TAG = "GdyApp";

	private static GdyApp singleton; 
	
	public static GdyApp getInstance(){
        return singleton;
    }
	
	@Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        // Both values must match exactly or startup aborts with a RuntimeException; the meta-data
        // value is compared in its toString form from getMetaData.
        if(!this.getPackageName().equals("com.cyvarel.gdy")||
        		!(this.getMetaData("UMENG_APPKEY")).equals("YOUR_UMENG_APPKEY")){
        	throw new RuntimeException("Package validation failed.");
        }
    }
	
	private Handler mUiThreadHandler;

	/**
	 * Synchronized so that concurrent first calls create only one Handler, which is bound to the
	 * main Looper whichever thread calls.
	 */
	synchronized public Handler getMainThreadHandler() {
		if (mUiThreadHandler == null) {
			mUiThreadHandler = new Handler(Looper.getMainLooper());
		}
		return mUiThreadHandler;
	}

	public void runOnUiThread(Runnable runnable) {
		Handler handler = getMainThreadHandler();
		handler.post(runnable);
	}
	
	public String getMetaData(String key) {
		Object res = null;
		try {
			PackageManager pm = getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if(ai!=null && ai.metaData!=null){
				res = ai.metaData.get(key);
			}
		} catch(PackageManager.NameNotFoundException ex){
			throw new RuntimeException(ex);
		}
		// Returns null when the key is absent or the app has no meta-data; non-string values such
		// as numbers come back through toString.
		return res!=null?res.toString():null;
	}
	
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.w(TAG, "Received onLowOnMemory warning.");
    }
}
