/*
 * Answers a launcher's shortcut-creation request for a shortcut that turns the filter on. It
 * builds an intent for ShortcutActivity with FilterEnable set to Constant.FILTER_ENABLE and pairs
 * it with the on icon and on label. The result is returned as RESULT_OK before the activity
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
 * ショートカットアイコン(ONへ)
 */
public class ShortcutONActivity extends Activity {
    private static final String DBG_LOG_TAG = "ShortcutONActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.debugLog(DBG_LOG_TAG,"onCreate");

        //ON
        Intent shortcutIntent = new Intent(
                getApplicationContext(), ShortcutActivity.class);
        // ShortcutActivity forwards this value unchanged to the free app, or ignores it if the
        // license was denied.
        shortcutIntent.putExtra("FilterEnable", Constant.FILTER_ENABLE);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // The on drawable and the R.string.shortcut_on_icon name are the only other differences
        // from the OFF and change variants.
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher_on);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,getString(R.string.shortcut_on_icon));

        setResult(RESULT_OK, intent);
        finish();
    }
}
