/*
 * Sets the SettingActivity component to the enabled state through PackageManager, then finishes
 * without showing any layout.
 */
package jp.ne.belsania.bluelightfilter.paid;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import jp.ne.belsania.bluelightfilter.nightmode.Debug;

/**
 * アプリアイコンを表示する
 */
public class ShowIconActivity extends Activity {

    private static final String DBG_LOG_TAG = "ShowIconActivity";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.debugLog(DBG_LOG_TAG,"onCreate");

        PackageManager p = getPackageManager();
        ComponentName componentName = new ComponentName(this, SettingActivity.class);
        // DONT_KILL_APP applies the change without the system killing this app's process.
        p.setComponentEnabledSetting(componentName,PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
        finish();
    }
}
