/*
 * Answers a launcher's shortcut-creation request for a shortcut that turns the filter off. It
 * builds an intent for ShortcutActivity with FilterEnable set to Constant.FILTER_DISABLE and pairs
 * it with the off icon and off label. The result is returned as RESULT_OK before the activity
 * finishes.
 */
package jp.ne.belsania.bluelightfilter.paid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import jp.ne.belsania.bluelightfilter.nightmode.Constant;
import jp.ne.belsania.bluelightfilter.nightmode.Debug;

/**
 * ショートカットアイコン(OFFへ)
 */
public class ShortcutOFFActivity extends Activity {
    private static final String DBG_LOG_TAG = "ShortcutOFFActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.debugLog(DBG_LOG_TAG,"onCreate");

        //OFF
        Intent shortcutIntent = new Intent(
                getApplicationContext(), ShortcutActivity.class);
        // ShortcutActivity forwards this value unchanged to the free app, or ignores it if the
        // license was denied.
        shortcutIntent.putExtra("FilterEnable", Constant.FILTER_DISABLE);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // The off drawable and the R.string.shortcut_off_icon name are the only other differences
        // from the ON and change variants.
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher_off);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,getString(R.string.shortcut_off_icon));

        setResult(RESULT_OK, intent);
        finish();
    }
}
