/*
 * Main screen of the paid app. It starts a license check through the licensing library, sets up a
 * navigation drawer, and switches between an install prompt and controls for the installed free
 * app. The license result comes back later through MyLicenseCheckerCallback, which stores a
 * status: 1 when allowed, 2 when denied for a reason other than RETRY, and 0 on RETRY or an
 * application error. The start button reads whatever status was last stored, so which free-app
 * screen it opens depends on the outcome of that check.
 */
package jp.ne.belsania.bluelightfilter.paid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;
import jp.ne.belsania.bluelightfilter.nightmode.Apps;
import jp.ne.belsania.bluelightfilter.nightmode.Debug;

/**
 * 共通アプリ
 */
public class SettingActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tag used by every Debug.debugLog call in this class, including the ones inside
     * MyLicenseCheckerCallback.
     */
    private static final String DBG_LOG_TAG = "SettingActivity";

    /**
     * Handed to LicenseChecker in onCreate as the key it uses to verify signed license responses.
     */
    private static final String BASE64_PUBLIC_KEY =
            "YOUR_BASE64_PUBLIC_KEY";
    private static final byte[] SALT = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Created in onCreate and used there to start the check; the callback field holds the object
     * that receives the result.
     */
    private LicenseChecker mChecker;
    private LicenseCheckerCallback mLicenseCheckerCallback;

    /**
     * Drawer and toggle are looked up in onCreate and must exist before onBackPressed or
     * onNavigationItemSelected run.
     */
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    // Handler used to execute runnables
    private final Handler mDrawerActionHandler = new Handler();

    // Navigation drawer: currently selected item id
    private int mNavItemId;

    // keys for saving state
    private static final String NAV_ITEM_ID = "navItemId";

    /**
     * Views bound in onCreate; the install cover and the two buttons get click listeners that
     * delegate to the on-click methods below.
     */
    private LinearLayout mLinearLayoutInstalled;
    private LinearLayout mLinearLayoutInstallFree;
    private Button mButtonStartMainApp ;
    private Button mButtonHideIcon ;

    private static final long DRAWER_CLOSE_DELAY_MS = 350;

    private Apps mApps = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate; it throws ClassCastException unless the application object
        // is an Apps.
        mApps = (Apps)getApplication();

        super.onCreate(savedInstanceState);
        Debug.debugLog(DBG_LOG_TAG, "onCreate");

        //LVLライブラリ初期化
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The callback must exist before the checker is built, because checkAccess below receives
        // it.
        mLicenseCheckerCallback = new MyLicenseCheckerCallback();
        mChecker = new LicenseChecker(this,
                new ServerManagedPolicy(this,
                        new AESObfuscator(SALT, getPackageName(), deviceId)
                ),
                BASE64_PUBLIC_KEY  // Your public licensing key.
        );
        //チェックかける
        mChecker.checkAccess(mLicenseCheckerCallback);

        // The layout is set after the check has started, because the check result arrives
        // asynchronously and the UI does not wait for it.
        setContentView(R.layout.activity_main);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(this);

        // Connects the toolbar's navigation icon to the drawer, using R.string.open and
        // R.string.close as accessibility descriptions.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.open, R.string.close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Makes the toolbar icon match the drawer's current open or closed state right after
        // setup.
        mDrawerToggle.syncState();

        // Tapping anywhere on the install cover opens the store page for the free package.
        mLinearLayoutInstallFree = (LinearLayout)findViewById(R.id.linearlayout_install_main_cover);
        mLinearLayoutInstallFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickInstallFree();
            }
        });

        mLinearLayoutInstalled= (LinearLayout)findViewById(R.id.linearlayout_installed);

        mButtonStartMainApp = (Button)findViewById(R.id.button_start_main_app);
        mButtonStartMainApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickStartMainApp();
            }
        });

        mButtonHideIcon = (Button)findViewById(R.id.button_hide_icon);
        mButtonHideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickHideIcon();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Debug.debugLog(DBG_LOG_TAG,"onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Debug.debugLog(DBG_LOG_TAG,"onResume");

        // Runs in onResume rather than onCreate, so coming back from the store after installing
        // the free app switches the screen to the installed controls.
        if(Utils.hasAPK(this, "jp.ne.belsania.bluelightfilter.free")){
            findViewById(R.id.linearlayout_install_main).setVisibility(View.GONE);
            findViewById(R.id.linearlayout_installed).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.linearlayout_install_main).setVisibility(View.VISIBLE);
            findViewById(R.id.linearlayout_installed).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        Debug.debugLog(DBG_LOG_TAG,"onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Debug.debugLog(DBG_LOG_TAG,"onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Debug.debugLog(DBG_LOG_TAG,"onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Debug.debugLog(DBG_LOG_TAG,"onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onUserLeaveHint() {
        Debug.debugLog(DBG_LOG_TAG,"onUserLeaveHint");
        super.onUserLeaveHint();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Debug.debugLog(DBG_LOG_TAG, "onLowMemory");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Debug.debugLog(DBG_LOG_TAG,"onNavigationItemSelected");
        // The drawer closes for every item; an id that matches neither case only closes it, and
        // returning true still marks the item as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        switch (menuItem.getItemId()) {
            case R.id.drawer_review:
                openPlayStore();
                break;
            case R.id.drawer_info:
                openInfo();
                break;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Debug.debugLog(DBG_LOG_TAG,"onConfigurationChanged");
    }

    @Override
    public void onBackPressed() {
        Debug.debugLog(DBG_LOG_TAG,"onBackPressed");
        // Back closes an open drawer first; it only leaves the activity when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Debug.debugLog(DBG_LOG_TAG,"onSaveInstanceState");
    }


    //=============================================================
    // Navigation Drawer操作
    //=============================================================
    void onClickInstallFree(){
        // The install cover and the drawer's review item share this path to the free package's
        // store page.
        openPlayStore();
    }

    void openPlayStore() {
        // The target package comes from the R.string.package_name_free resource, not from the
        // literal used in onResume.
        Utils.openGooglePlay(this, getString(R.string.package_name_free));
    }

    void openInfo() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Shows the app name, the paid icon and the version string from Utils.getVersionName; the
        // OK listener is empty, so the button only dismisses the dialog.
        alert.setTitle(getString(R.string.app_name))
                .setIcon(R.mipmap.ic_launcher_paid)
                .setMessage(getString(R.string.label_common_ver_info, Utils.getVersionName(this)))
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alert.show();
    }

    private void onClickStartMainApp(){
        try {
            Intent intent = new Intent();
            // Status 2 means the license was denied, which routes to CopyActivity. Statuses 0 and
            // 1, or any other value, open MainActivity instead.
            if(Utils.loadLVLStatus(this, 0) == 2) {
                intent.setClassName("jp.ne.belsania.bluelightfilter.free",
                        "jp.ne.belsania.bluelightfilter.free.CopyActivity");
            }
            else {
                intent.setClassName("jp.ne.belsania.bluelightfilter.free",
                        "jp.ne.belsania.bluelightfilter.free.MainActivity");
            }
            // finish is reached only if startActivity returns normally; if it throws (for example
            // when the free package lacks the component), the catch skips finish and this screen
            // stays open.
            startActivity(intent);
            finish();
        }catch (Exception e){}
    }

    private void onClickHideIcon(){
        // Opens HideIconActivity on top of this screen without finishing it.
        Intent intent = new Intent(this, HideIconActivity.class);
        startActivity(intent);
    }

    /**
     * This is a wrapper class that implements LicenseCheckerCallback.
     */
    private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

        public void allow(int reason) {
            Debug.debugLog(DBG_LOG_TAG, "MyLicenseCheckerCallback allow");
            // 1 is stored on success; onClickStartMainApp and ShortcutActivity treat it the same
            // as 0 and only test for 2.
            Utils.saveLVLStatus(SettingActivity.this, 1);
        }

        public void dontAllow(int reason) {
            // A RETRY result (for example, no network) stores 0, like applicationError, so only a
            // definite denial stores 2 and triggers the redirects elsewhere.
            if (reason == Policy.RETRY) {
                //ネット接続エラー
                Debug.debugLog(DBG_LOG_TAG, "MyLicenseCheckerCallback Policy.RETRY");
                Utils.saveLVLStatus(SettingActivity.this, 0);
            }
            else{
                Debug.debugLog(DBG_LOG_TAG, "MyLicenseCheckerCallback fail");
                Utils.saveLVLStatus(SettingActivity.this, 2);
            }
        }

        /**
         * Library or configuration errors store 0, so users are not treated as unlicensed because
         * of them.
         */
        public void applicationError(int errorCode) {
            Debug.debugLog(DBG_LOG_TAG, "MyLicenseCheckerCallback applicationError");
            Utils.saveLVLStatus(SettingActivity.this, 0);
        }
    }
}
