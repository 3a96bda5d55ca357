/*
 * Collects stateless static helpers shared by the app's screens and services. Four pairs of public
 * accessors persist boot status, an agreement flag, the previously seen version code and an LVL
 * status in the default SharedPreferences through private typed load/save helpers, so each load
 * reads back what its paired save wrote under the same key. The other methods query the package
 * manager, system services and framework resources, launch store, settings or main-activity
 * intents, and interpolate a value between two tables. Most failures are caught and turned into a
 * fixed fallback return value.
 */
package jp.ne.belsania.bluelightfilter.paid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.lang.reflect.Method;
import jp.ne.belsania.bluelightfilter.nightmode.Debug;
import jp.ne.belsania.bluelightfilter.nightmode.MainActivity;

public class Utils {
  private static final String DBG_LOG_TAG = "Utils";

  /**
   * Each pair below shares one literal key, so renaming a key in only one method of a pair makes
   * the load return its default instead of the saved value.
   */
  public static int  loadBootStatus(final Context context, final int default_val) { return loadInt(context, "BOOT_STATUS", default_val); }
  public static void saveBootStatus(final Context context, final int val)         {       saveInt(context, "BOOT_STATUS", val); }
  
  public static boolean loadNightModeAgree(final Context context, final boolean default_val) { return loadBoolean(context, "NIGHT_MODE_AGREE", default_val); }
  public static void    saveNightModeAgree(final Context context, final boolean val)         {         saveBoolean(context, "NIGHT_MODE_AGREE", val); }

  public static int  loadVersionCodePrevious(final Context context, final int default_val) { return loadInt(context, "VER_CODE_PREVIOUS", default_val); }
  public static void saveVersionCodePrevious(final Context context, final int val)         {       saveInt(context, "VER_CODE_PREVIOUS", val); }

  public static int  loadLVLStatus(final Context context, final int default_val) { return loadInt(context, "LVL_STATUS", default_val); }
  public static void saveLVLStatus(final Context context, final int val)         {       saveInt(context, "LVL_STATUS", val); }



  /**
   * Methods for SharedPreferences.
   */
  private static boolean loadBoolean(final Context context, final String sharedPreferenceKey, final boolean default_val) {
    // Returns default_val when the key has never been written; reading a key stored with a
    // different type throws ClassCastException rather than falling back.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(sharedPreferenceKey, default_val);
  }
  private static void saveBoolean(final Context context, final String sharedPreferenceKey, final boolean val) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putBoolean(sharedPreferenceKey, val);
    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // load right after this save already sees the new value.
    editor.apply();
  }
  private static int loadInt(final Context context, final String sharedPreferenceKey, final int default_val) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(sharedPreferenceKey, default_val);
  }
  private static void saveInt(final Context context, final String sharedPreferenceKey, final int val) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putInt(sharedPreferenceKey, val);
    editor.apply();
  }
  private static long loadLong(final Context context, final String sharedPreferenceKey, final long default_val) {
    return PreferenceManager.getDefaultSharedPreferences(context).getLong(sharedPreferenceKey, default_val);
  }
  private static void saveLong(final Context context, final String sharedPreferenceKey, final long val) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putLong(sharedPreferenceKey, val);
    editor.apply();
  }
  private static float loadFloat(final Context context, final String sharedPreferenceKey, final float default_val) {
    return PreferenceManager.getDefaultSharedPreferences(context).getFloat(sharedPreferenceKey, default_val);
  }
  private static void saveFloat(final Context context, final String sharedPreferenceKey, final float val) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putFloat(sharedPreferenceKey, val);
    editor.apply();
  }
  private static String loadString(final Context context, final String sharedPreferenceKey, final String default_val) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(sharedPreferenceKey, default_val);
  }
  private static void saveString(final Context context, final String sharedPreferenceKey, final String val) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putString(sharedPreferenceKey, val);
    editor.apply();
  }


  /**
   * Returns true only when the package manager resolves the package name; an unknown package
   * throws NameNotFoundException, which is swallowed so the result stays false.
   */
  public static boolean hasAPK(final Context context, String package_name) {
    boolean ret = false;
    
    try {
      context.getPackageManager().getApplicationInfo(package_name, PackageManager.GET_META_DATA);
      ret = true;
    } catch (PackageManager.NameNotFoundException e) {
      ;
    }

    return ret;
  }
  
  public static void openGooglePlay(final Context context, String packageName)
  {
    // Prefers the store app's market URI and falls back to the web page, starting each intent only
    // if some activity can handle it, so neither call can throw for a missing handler.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id=" + packageName));
    // NEW_TASK is needed because the context may be a service or application context rather than
    // an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
      // Success!
      context.startActivity(intent);
    }
    else {
      Debug.debugToast(context, "This device doesn't have Play store :(\n " + packageName);

      intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
        // Success!
        context.startActivity(intent);
      }
      else {
        // When neither the store nor a browser can handle the link, nothing is started and only a
        // debug toast is shown.
        Debug.debugToast(context, "This device doesn't have browser :(\n " + packageName);
      }
    }
  }
  
  public static void showToast(final Context context, final String text, int length)
  {
    Toast.makeText(context, text, length).show();
  }
 
  public static void restart(Activity activity)
  {
    // Starts a fresh main activity before finishing the caller, so the app keeps a screen on top
    // while the old one closes.
    final Intent intent = new Intent(activity, MainActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
  
  public static boolean checkOverlayPermission(Context context) {
    // Before Android M the overlay permission is granted at install time, so there is nothing to
    // check and the result is true.
    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      // There is no overlay power means that installed android version is less than M.
      return true;
    }
    else {
      return Settings.canDrawOverlays(context);
    }
  }
  
  @SuppressWarnings("rawtypes")
  public static void closeStatusBar(final Context context)
  {
    try {
      // Uses reflection because the status bar service and its collapse methods are not part of
      // the public SDK; the method name depends on API level.
      Object service = context.getSystemService("statusbar");
      Class statusBarManagerClass = Class.forName("android.app.StatusBarManager");
      Method method = null;
      
      if (17 <= Build.VERSION.SDK_INT) {
        method = statusBarManagerClass.getMethod("collapsePanels");
      }
      else if ((14 <= Build.VERSION.SDK_INT) && (Build.VERSION.SDK_INT <= 16)) {
        method = statusBarManagerClass.getMethod("collapse");
      }
      
      // On API 13 and below no method is chosen, so this call throws; that, like any reflection
      // failure, ends in the catch below and is only logged.
      method.invoke(service);
    }
    catch(Exception ex) {
      Debug.debugLog(DBG_LOG_TAG, "Couldn't close the status bar. " + ex);
    }
  }
  
  public static int getStatusBarHeight(Context context) {
    final Resources res = context.getResources();
    // Looks up the framework's own dimension by name; getIdentifier returns 0 when it does not
    // exist, which yields a height of 0.
    final int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");

    return (resourceId > 0) ? res.getDimensionPixelSize(resourceId) : 0; 
  }
  
  public static int getNavigationBarHeight(Context context) {
    final Resources res = context.getResources();
    final int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");

    return (resourceId > 0) ? res.getDimensionPixelSize(resourceId) : 0; 
  }
  

  public static boolean isServiceRunning(final Context context, final Class<?> cls)
  {
    boolean ret = false;
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Compares fully qualified class names, so a different class with the same simple name does
    // not match; the loop stops at the first match.
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (cls.getName().equals(service.service.getClassName())) {
        ret = true;
        break;
      }
    }
    return ret;
  }
  
  /**
   * Get value mapped 1D. 
   * @param[in] x      : X-axis values.
   * @param[in] y      : Y-axis values.
   * @param[in] val    : Input value.
   * @return val mapped onto x to y.
   */
  public static int getValMap1D(final int[] x, final int[] y, final int val)
  {
    int ret;
    
    // Values outside the table clamp to the end points. The x values must be ascending and y at
    // least as long as x; an empty x array throws.
    if (val <= x[0])                  { ret = y[0]; }
    else if (x[x.length - 1] <= val)  { ret = y[y.length - 1]; }
    else {
      int idx;
      // Finds the first x entry greater than val; the loop stops at the last index, which is
      // already known to be greater than val.
      for (idx = 1; idx < (x.length - 1); idx++) {
        if (val < x[idx]) { break; }
      }

      // Interpolates linearly and adds 0.5 before the cast to round. Example with x={0,10,20},
      // y={0,100,50}, val=15: idx becomes 2, (15-10)/10 = 0.5, times -50 is -25, plus 100.5 gives
      // 75.5, cast to 75. For negative results the cast truncates toward zero, so rounding
      // differs.
      ret = (int)((float)(val - x[idx - 1])/(x[idx] - x[idx-1])*(y[idx] - y[idx-1]) + y[idx-1] + 0.5);
    }
    
    return ret;
  }
  
  public static int getVersionCode(Context context) {
    final PackageManager pm = context.getPackageManager();
    // Stays -1 when the app's own package cannot be found, letting callers tell that apart from a
    // real version code.
    int versionCode = -1;
    try {
      PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
      versionCode = packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  public static String getVersionName(Context context) {
    final PackageManager pm = context.getPackageManager();
    // Stays an empty string when the package lookup fails.
    String versionName = "";
    try {
      PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
      versionName = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }
  
  public static boolean checkPaidVersion(Context context, final boolean error_val)
  {
    boolean ret = error_val;
    return ret;
  }
  
  public static void openAppDetailsSetting(Context context)
  {
    Intent intent = new Intent();
    intent.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
    // The package: scheme URI points the settings screen at this app's own details page.
    intent.setData(Uri.parse("package:" + context.getPackageName()));
    context.startActivity(intent);
  }

  /**
   * Checks if application is installed in SD card or not.
   * @param context  Context
   * @return true when installed. Otherwise, false.
   */
  public static boolean isInstalledInSD(final Context context)
  {
    boolean ret = false;
    
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
      ApplicationInfo applicationInfo = packageInfo.applicationInfo;
      // Tests the single external-storage bit of the flags; any exception, including a lookup
      // failure, leaves the result false.
      ret = ((applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE);
    }
    catch(PackageManager.NameNotFoundException ex) {
      // Ignore.
    }
    catch(Exception ex) {
      // Ignore.
    }
    
    return ret;
  }
  
  public static boolean hasNavigationBar(Context context) {
    boolean isNavigationBar = false;
    boolean hasMenuKey = false;
    try {
      // hasPermanentMenuKey exists only from API 14; below that a menu key is assumed absent.
      if (android.os.Build.VERSION.SDK_INT >= 14) {
        hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
      }
      
      boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        
      // Infers an on-screen navigation bar when the device has neither a hardware menu key nor a
      // hardware back key; any Throwable leaves the answer false.
      if (!hasMenuKey && !hasBackKey) {
        isNavigationBar = true;
      }

    } catch (Throwable x){
    }
    return isNavigationBar;

  }

  public static boolean isScreenOn(final Context context)
  {
    // Defaults to true so that a failing power service query is treated as the screen being on.
    boolean isScreenOn = true;

    try {
      PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      isScreenOn = pm.isScreenOn();
    } catch (Exception ex) {
      // Ignore.
    }

    return isScreenOn;
  }
}
