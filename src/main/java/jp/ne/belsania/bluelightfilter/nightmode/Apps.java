package jp.ne.belsania.bluelightfilter.nightmode;

import android.app.Application;

/**
 * Application subclass whose callbacks only log through Debug.debugLog, which has an empty body,
 * so nothing here changes app behaviour.
 */
public class Apps extends Application {
	
	private static final	String		DBG_LOG_TAG	="Apps";

	@Override
	public void onCreate(){
		super.onCreate();
		Debug.debugLog(DBG_LOG_TAG, "onCreate");
	}

	/** Called when the overall system is running low on memory */
	@Override
	public void onLowMemory(){
		super.onLowMemory();
		Debug.debugLog(DBG_LOG_TAG, "onLowMemory");
	}

	/** This method is for use in emulated process environments. It will never
	    be called on a production Android device, where processes are removed by simply killing them; no user code (including this callback) is executed when doing so. */
	@Override
	public void onTerminate(){
		// Logs before calling super, the reverse of onCreate and onLowMemory.
		Debug.debugLog(DBG_LOG_TAG, "onTerminate");
		super.onTerminate();
	}
}
