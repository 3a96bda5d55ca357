package jp.ne.belsania.bluelightfilter.nightmode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import jp.ne.belsania.bluelightfilter.paid.Utils;

//******************************************************************************
// 設定アクティビティ
//******************************************************************************
public class SettingActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {

	private static final String DBG_LOG_TAG	= "SettingActivity";
	private static final String NAV_ITEM_ID			= "navItemId";	// 記憶用キー
	private static final long DRAWER_CLOSE_DELAY_MS	= 350L;			// ドロワーのクローズまでの遅延
	/**
	 * Delay in milliseconds before onStop finishes this activity.
	 */
	private static final	int			FINISH_TIME			= 500;

	private final 	Handler	mDrawerActionHandler = new Handler();

	private DrawerLayout 			mDrawerLayout;
	private ActionBarDrawerToggle 	mDrawerToggle;
	private Button					mButtonInstallFree;
	private LinearLayout			mLinearLayoutInstalled;
	private Button					mButtonStartMainApp;
	private Button					mButtonHideIcon;
	private int						mNavItemId;
	private Apps mApps = null;
	// 終了の操作を行うためのハンドラとランナブル
	private Handler mHandlerFinish = new Handler();
	private Runnable mRunnableFinish = new Runnable(){
		public void run(){
			finishThisActivity();
		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mApps = (Apps)getApplication();
		super.onCreate(savedInstanceState);
		Debug.debugLog(DBG_LOG_TAG, "onCreate");

		// ビューをセットする
		setContentView(R.layout.activity_main);

		// ドロワーを設定する
		mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		NavigationView navigationView = (NavigationView)findViewById(R.id.navigation);
		navigationView.setNavigationItemSelectedListener(this);
		// R.string.open and R.string.close are the accessibility descriptions for the toggle.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.open, R.string.close);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// syncState after the listener is attached keeps the toolbar toggle icon matched to the
		// drawer's current state.
		mDrawerToggle.syncState();


		// 別のAPKをインストール
		mButtonInstallFree = (Button)findViewById(R.id.button_install_main);
		mButtonInstallFree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickInstallFree();
			}
		});

		mLinearLayoutInstalled = (LinearLayout)findViewById(R.id.linearlayout_installed);

		mButtonStartMainApp = (Button)findViewById(R.id.button_start_main_app);
		mButtonStartMainApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickStartMainApp();
			}
		});

		// アイコンを非表示
		mButtonHideIcon = (Button)findViewById(R.id.button_hide_icon);
		mButtonHideIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickHideIcon();
			}
		});

	}

	@Override
	public void onStart(){
		super.onStart();
		Debug.debugLog(DBG_LOG_TAG, "onStart");
		mHandlerFinish.removeCallbacks(mRunnableFinish);
	}

	/** Called when the activity will start interacting with the user. */
	@Override
	protected void onResume(){
		super.onResume();
		Debug.debugLog(DBG_LOG_TAG, "onResume");
		// Checked in onResume, not onCreate, so the panels update when the user returns after
		// installing the other package. This package name must match the one started in
		// onClickStartMainApp.
		if (Utils.hasAPK(this, "jp.ne.belsania.bluelightfilter.free")){
			findViewById(R.id.linearlayout_install_main).setVisibility(LinearLayout.GONE);
			findViewById(R.id.linearlayout_installed).setVisibility(LinearLayout.VISIBLE);
		}else{
			findViewById(R.id.linearlayout_install_main).setVisibility(LinearLayout.VISIBLE);
			findViewById(R.id.linearlayout_installed).setVisibility(LinearLayout.GONE);
		}



	}

	@Override
	public void onPause(){
		Debug.debugLog(DBG_LOG_TAG, "onPause");
		super.onPause();
	}

	/** Called when the activity is no longer visible to the user, because
    another activity has been resumed and is covering this one. This may
    happen because the user is performing an action within your
    application, such as selecting an item in a list; because an event occurred to which your activity must respond, such as an incoming phone call; or because the user is leaving your activity and pressing the Home key.
    Any activity that is in the Stopped state is treated by the system as "put away," and can be killed by the system if the system needs RAM back, or simply exits when its task exits. Although you shouldn't call
    these methods directly from your application, you do need to include implementations that perform relatively quick tasks, such as release resources or change persistent data. */
	@Override
	public void onStop(){
		// Every stop queues finish() 500 ms later; onStart removes it when the user comes back
		// within that time.
		Debug.debugLog(DBG_LOG_TAG, "onStop");
		super.onStop();

		// 少し遅れて本アクティビティを終了する
		mHandlerFinish.postDelayed(mRunnableFinish, FINISH_TIME);
	}

	private void finishThisActivity(){
		finish();
	}



	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		Debug.debugLog(DBG_LOG_TAG, "onDestroy");
		super.onDestroy();

	}



	/** Called when the activity receives an intent while it's running. */
	@Override
    protected void onNewIntent(Intent intent){
		Debug.debugLog(DBG_LOG_TAG, "onNewIntent");
		super.onNewIntent(intent);
	}



	  /** Called when the overall system is running low on memory */
	@Override
    public void onLowMemory(){
		super.onLowMemory();
		Debug.debugLog(DBG_LOG_TAG, "onLowMemory");
	}

public void onUserLeaveHint(){
	Debug.debugLog(DBG_LOG_TAG, "onUserLeaveHint");
	super.onUserLeaveHint();
}



/**
 * ナビゲーション項目が選択された場合に呼び出される。
 */
@Override
public boolean onNavigationItemSelected(MenuItem item) {
	Debug.debugLog(DBG_LOG_TAG, "onNavigationItemSelected");
	// The drawer is closed for every item, including unknown ids.
	mDrawerLayout.closeDrawer(GravityCompat.START);
	switch(item.getItemId()){
	case R.id.drawer_review:
		openPlayStore();
		break;
	case R.id.drawer_info:
		openInfo();
		break;

	}
	// Returning true for every id, including ones the switch does not handle, marks the item as
	// handled.
	return true;

}

/**
 * 画面構成が変わった時に呼び出される。
 */
@Override
    public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
	Debug.debugLog(DBG_LOG_TAG, "onConfigurationChanged");

}

/**
 * バックプレスの挙動制御を行う。
 */
@Override
	public void onBackPressed(){
	Debug.debugLog(DBG_LOG_TAG, "onBackPressed");
	// Back closes an open drawer first and leaves the activity only when the drawer is already
	// closed.
	if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
		mDrawerLayout.closeDrawer(GravityCompat.START);
	else
		super.onBackPressed();
	}


protected void onSaveInstanceState(Bundle outState){
	super.onSaveInstanceState(outState);
	Debug.debugLog(DBG_LOG_TAG, "onSaveInstanceState");
}




void onClickInstallFree(){
	Debug.debugLog(DBG_LOG_TAG, "onClickInstallFree");
	openPlayStore();
}

void openPlayStore(){
	Utils.openGooglePlay(this, getString(R.string.package_name_free));

}

void openInfo(){
	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	// The version name from Utils.getVersionName is passed as the format argument of
	// label_common_ver_info.
	alert.setTitle(getString(R.string.app_name))
			.setIcon(R.mipmap.ic_launcher_night_mode)
			.setMessage(getString(R.string.label_common_ver_info, Utils.getVersionName(this)))
			.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
		// Empty listener: the positive button still dismisses the dialog by default.
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	});
	alert.show();
}

private void onClickStartMainApp(){
	// If the target package or class is missing, startActivity throws, finish() is skipped, and
	// the exception is ignored, so this screen stays open.
	try {
		Intent in = new Intent();
		in.setClassName("jp.ne.belsania.bluelightfilter.free", "jp.ne.belsania.bluelightfilter.free.MainActivity");
		startActivity(in);
		finish();
	}catch (Exception exception){}

}

	private void onClickHideIcon(){

		// Hiding is handed to HideIconActivity, which disables this activity's component.
		Intent intent = new Intent(this, HideIconActivity.class);
		startActivity(intent);

	}

}
