/*
 * Answers a launcher's shortcut-creation request. It builds an intent for ShortcutActivity with
 * FilterEnable set to Constant.FILTER_CHANGE, then wraps it with the default icon and the change
 * label. The result is returned as RESULT_OK, and the activity finishes without showing a screen.
 */
package jp.ne.belsania.bluelightfilter.paid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import jp.ne.belsania.bluelightfilter.nightmode.Constant;
import jp.ne.belsania.bluelightfilter.nightmode.Debug;

/**
 * ショートカットアイコン変更(ランチャアプリ側へ)
 */
public class ShortcutChangeActivity extends Activity {

    private static final String DBG_LOG_TAG = "ShortcutChangeActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.debugLog(DBG_LOG_TAG,"onCreate");

        //自動切り替え
        Intent shortcutIntent = new Intent(
                getApplicationContext(), ShortcutActivity.class);
        shortcutIntent.putExtra("FilterEnable", Constant.FILTER_CHANGE);

        Intent intent = new Intent();
        // Uses the legacy shortcut extras: the intent to launch, an icon resource from this
        // package, and the display name.
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,getString(R.string.shortcut_change_icon));

        // The launcher receives this result and creates the shortcut; finish returns control at
        // once.
        setResult(RESULT_OK, intent);
        finish();
    }
}
