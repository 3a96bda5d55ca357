/*
 * Re-enables the SettingActivity component through the PackageManager, shows a short toast, and
 * finishes at once without setting any layout. It undoes the disabled state that HideIconActivity
 * sets.
 */
package jp.ne.belsania.bluelightfilter.nightmode;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;
import jp.ne.belsania.bluelightfilter.paid.Utils;

//******************************************************************************
// アイコンを表示アクティビティ
//******************************************************************************

public class ShowIconActivity extends Activity {

	private	static final String DBG_LOG_TAG	= "ShowIconActivity";




	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Debug.debugLog(DBG_LOG_TAG, "onCreate");

		// アイコンを表示にするコードを実行
		PackageManager pm = getPackageManager();
		ComponentName component = new ComponentName(this, SettingActivity.class);
		// DONT_KILL_APP keeps the app's process alive across the component change, so the toast
		// and finish() below still run.
		pm.setComponentEnabledSetting(component,
		PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

		// ユーザへメッセージ表示
		Utils.showToast(this, getString(R.string.show_icon_message), Toast.LENGTH_SHORT);

		// 本アクティビティを終了する
		finish();
	}

}
