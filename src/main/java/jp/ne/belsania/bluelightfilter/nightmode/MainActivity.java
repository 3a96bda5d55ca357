/*
 * Launcher screen that checks whether the free edition's package is installed and shows one of two
 * button sets. If it is absent, only a download prompt appears. If it is present, there are
 * buttons to start the free edition, open this app's store page, and show or hide this activity's
 * launcher icon. Each button gets a listener built with this activity in onCreate. The methods
 * here are package-private, so listener classes in the same package can call them.
 */
package jp.ne.belsania.bluelightfilter.nightmode;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity {
    /**
     * The buttons of this instance, looked up in onCreate.
     */
    Button downloadButton = null;
    Button startMainButton = null;
    Button reviewButton = null;
    Button showIconButton = null;
    Button hideIconButton = null;

    /**
     * Builds a store link for this app's own package. queryIntentActivities checks that some
     * installed activity handles the market scheme before starting it. On a device with nothing to
     * handle it, an error toast appears instead of startActivity throwing
     * ActivityNotFoundException.
     */
    void openGooglePlay() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // レビュー対象のアプリのGooglePlayが表示可能かを判定
        if(getPackageManager().queryIntentActivities(intent, 0).size() > 0){
            startActivity(intent);
        } else {
            ErrorToaster.show(this, "error - openGooglePlay");
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when no such package is installed, so the
     * result comes only from whether the lookup throws. The returned info is discarded.
     */
    boolean isPackageInstalled(Context context, String targetPackageName) {
        boolean result;
        try {
            context.getPackageManager().getApplicationInfo(targetPackageName, PackageManager.GET_META_DATA);
            result = true;
        } catch (PackageManager.NameNotFoundException ignore) {
            result = false;
        }
        return result;
    }

    /**
     * Works like openGooglePlay but targets the free package name from resources. It shows the
     * same error text, so the toast does not say which link failed.
     */
    void openFreeVersionInPlay() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getString(R.string.free_package_name)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 無料版アプリのGooglePlayが表示可能かを判定
        if(getPackageManager().queryIntentActivities(intent, 0).size() > 0){
            startActivity(intent);
        } else {
            ErrorToaster.show(this, "error - openGooglePlay");
        }
    }

    /**
     * Starts the free edition's activity by explicit package and class names written here, not
     * taken from the resource string. finish only runs if startActivity did not throw, so on any
     * failure this screen simply stays open.
     */
    void startFreeVersion() {
        try {
            Intent intent = new Intent();
            intent.setClassName("jp.ne.belsania.bluelightfilter.free",
                    "jp.ne.belsania.bluelightfilter.free.StartActivity");
            startActivity(intent);
            finish();
        }
        catch(Exception e){
            // 起動に失敗した場合は何もしない
        }
    }

    /**
     * Disabling this activity's component removes its launcher entry. DONT_KILL_APP keeps the
     * running process alive, so this screen is not torn down by the change.
     */
    void hideLauncherIcon() {
        // ランチャーからアイコンを無効化
        ComponentName componentName = new ComponentName(this, MainActivity.class);
        getPackageManager().setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Re-enabling is harmless if the component is already enabled, which is why onCreate can call
     * this on every start.
     */
    void showLauncherIcon() {
        // ランチャーからアイコンを有効化
        ComponentName componentName = new ComponentName(this, MainActivity.class);
        getPackageManager().setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_launcher);

        downloadButton = (Button)findViewById(R.id.button_download);
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        startMainButton = (Button)findViewById(R.id.button_start_main);
        startMainButton.setOnClickListener(new StartMainClickListener(this));

        reviewButton = (Button)findViewById(R.id.button_review);
        reviewButton.setOnClickListener(new ReviewClickListener(this));

        showIconButton = (Button)findViewById(R.id.button_show_icon);
        showIconButton.setOnClickListener(new ShowIconClickListener(this));

        hideIconButton = (Button)findViewById(R.id.button_hide_icon);
        hideIconButton.setOnClickListener(new HideIconClickListener(this));

        // パッケージ名から無料版がインストールされているかを確認する
        if(isPackageInstalled(this, getString(R.string.free_package_name))) {

            findViewById(R.id.textDownload).setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);

            findViewById(R.id.textViewAppList).setVisibility(View.VISIBLE);
            startMainButton.setVisibility(View.VISIBLE);
            reviewButton.setVisibility(View.VISIBLE);
            showIconButton.setVisibility(View.VISIBLE);
            hideIconButton.setVisibility(View.VISIBLE);
        }
        else{
            // With the free edition absent, an icon hidden earlier is restored.
            showLauncherIcon();

            findViewById(R.id.textDownload).setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);

            findViewById(R.id.textViewAppList).setVisibility(View.GONE);
            startMainButton.setVisibility(View.GONE);
            reviewButton.setVisibility(View.GONE);
            showIconButton.setVisibility(View.GONE);
            hideIconButton.setVisibility(View.GONE);
        }
    }

    /**
     * onDestroy and onResume only call through to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
