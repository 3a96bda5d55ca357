/*
 * Target of the ON, OFF and change shortcuts. It reads the stored license status: if the license
 * was denied, it opens the nightmode MainActivity. Otherwise it forwards the shortcut's
 * FilterEnable value to the free app's ShortcutActivity with ForceChange set, and falls back to
 * MainActivity if that launch throws. After dispatching, it finishes itself.
 */
package jp.ne.belsania.bluelightfilter.paid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import jp.ne.belsania.bluelightfilter.nightmode.Constant;
import jp.ne.belsania.bluelightfilter.nightmode.Debug;
import jp.ne.belsania.bluelightfilter.nightmode.MainActivity;

public class ShortcutActivity extends Activity {

    private static final String DBG_LOG_TAG = "ShortcutActivity";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.debugLog(DBG_LOG_TAG,"onCreate");

        //有効チェック
        if(Utils.loadLVLStatus(this, 0) == 2) {
            // Status 2 is the value SettingActivity's callback stores after a non-RETRY denial.
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            Debug.debugLog(DBG_LOG_TAG,"LVL_NG");
        }
        else{
            try {
                //フリーアプリへ
                int filterEnable = getIntent().getIntExtra("FilterEnable", Constant.FILTER_NO_CHANGE);
                // FilterEnable defaults to Constant.FILTER_NO_CHANGE when the intent has none. A
                // shortcut from ShortcutONActivity carries FILTER_ENABLE, which is passed on
                // unchanged.
                Intent intent = new Intent();
                intent.setClassName("jp.ne.belsania.bluelightfilter.free",
                        "jp.ne.belsania.bluelightfilter.free.ShortcutActivity");
                intent.putExtra("FilterEnable", filterEnable);
                intent.putExtra("ForceChange", true);
                // Throws when the free package or its ShortcutActivity is absent, which sends
                // control to the catch below.
                startActivity(intent);
                Debug.debugLog(DBG_LOG_TAG,"LVL_OK1");
            }
            catch (Exception e) {
                //何もない場合は単にアプリ起動
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                Debug.debugLog(DBG_LOG_TAG,"LVL_OK2");
            }
        }

        // Runs after either branch, so this activity does not stay on the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
