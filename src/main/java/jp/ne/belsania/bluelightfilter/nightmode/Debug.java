/*
 * Both methods have empty bodies, so every debugLog and debugToast call does nothing.
 */
package jp.ne.belsania.bluelightfilter.nightmode;

import android.content.Context;

public class Debug {
	
	public final static boolean DEBUG = false;
	
	public static void debugToast(Context context, String toastMessage){
	}
	
	public static void debugLog(String logTag, String logMsg){
	}

}
