/*
 * Robolectric tests of the nightmode screens: the setting screen's panels, install and start
 * buttons, drawer, back handling and delayed finish, and the main screen's download, review, start
 * and icon buttons. Helpers call Device.app before building so that starts no app handles throw,
 * and the tests change the device with Device.installFreeApp and Device.addViewer, then click
 * views and read Device.nextStarted, toasts and component states.
 */
package jp.ne.belsania.bluelightfilter.nightmode;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static jp.ne.belsania.bluelightfilter.Device.FREE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import jp.ne.belsania.bluelightfilter.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
    /**
     * The store page of the free app, by market scheme; WEB below is the https page of the same
     * app.
     */
    private static final String MARKET = "market://details?id=" + FREE;
    private static final String WEB = "https://play.google.com/store/apps/details?id=" + FREE;

    /**
     * The controller is returned rather than the activity so that tests can drive pause, resume
     * and stop.
     */
    private static ActivityController<SettingActivity> setting() {
        Device.app();
        return Robolectric.buildActivity(SettingActivity.class).setup();
    }

    private static MainActivity main() {
        Device.app();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Reads the enabled state of a component of this app, as HideIconActivity and ShowIconActivity
     * change it.
     */
    private static int state(Class<?> component) {
        PackageManager pm = Device.app().getPackageManager();
        return pm.getComponentEnabledSetting(new ComponentName(Device.app(), component));
    }

    @Test
    public void settingPanelsFollowTheFreeAppOnResume() {
        // With no free app installed, the install panel shows and the installed panel is gone.
        ActivityController<SettingActivity> controller = setting();
        assertEquals(View.VISIBLE, visibility(controller.get(), R.id.linearlayout_install_main));
        assertEquals(View.GONE, visibility(controller.get(), R.id.linearlayout_installed));

        Device.installFreeApp("MainActivity");
        // The panels are chosen again on resume, so pausing and resuming after the install swaps
        // them on the same activity.
        controller.pause().resume();
        assertEquals(View.GONE, visibility(controller.get(), R.id.linearlayout_install_main));
        assertEquals(View.VISIBLE, visibility(controller.get(), R.id.linearlayout_installed));
    }

    @Test
    public void installOpensTheStorePageByMarketElseHttpsElseNothing() {
        View install = setting().get().findViewById(R.id.button_install_main);
        // With no viewer registered the click starts nothing and does not throw, so the screen
        // checks for a handler before it starts.
        install.performClick();
        assertNull(Device.nextStarted());

        Device.addViewer(WEB);
        // With only the https page handled, the click falls back to it.
        install.performClick();
        assertEquals(WEB, Device.nextStarted().getDataString());

        Device.addViewer(MARKET);
        // Once both are handled, the market address wins, so it is tried first.
        install.performClick();
        assertEquals(MARKET, Device.nextStarted().getDataString());
    }

    @Test
    public void startMainAppStartsTheFreeAppAndFinishesOrStaysWhenThatThrows() {
        Device.assertStartsFreeApp(setting().get(), R.id.button_start_main_app, "MainActivity");
    }

    @Test
    public void hideIconDisablesTheSettingScreenAndShowIconEnablesIt() {
        // The hide button does not change the component itself: it starts HideIconActivity, which
        // the test then builds from that same intent.
        setting().get().findViewById(R.id.button_hide_icon).performClick();
        Intent hide = Device.nextStarted();
        assertEquals(HideIconActivity.class.getName(), hide.getComponent().getClassName());
        Activity hider = Robolectric.buildActivity(HideIconActivity.class, hide).setup().get();
        // Building the hider disables the setting screen, shows a toast with its message and
        // finishes it.
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(SettingActivity.class));
        assertEquals(hider.getString(R.string.hide_icon_message), ShadowToast.getTextOfLatestToast());
        assertTrue(hider.isFinishing());

        // ShowIconActivity needs no intent from the screen, since the screen it would come from is
        // disabled.
        Activity shower = Robolectric.buildActivity(ShowIconActivity.class).setup().get();
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(SettingActivity.class));
        assertEquals(shower.getString(R.string.show_icon_message), ShadowToast.getTextOfLatestToast());
        assertTrue(shower.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        SettingActivity activity = setting().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer opens without animation so that its state is settled before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        // An open drawer takes the first back press and the screen stays.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed the same press finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopFinishesTheSettingScreenHalfASecondLater() {
        // Stopping the screen posts its finish on the main looper with a delay.
        ActivityController<SettingActivity> controller = setting().pause().stop();
        // 499 ms is one short of the delay, so the screen still runs; the next millisecond reaches
        // 500 ms and the finish runs.
        ShadowLooper.idleMainLooper(499, MILLISECONDS);
        assertFalse(controller.get().isFinishing());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void mainWithTheFreeAppShowsItsButtons() {
        // The main screen looks for the free app's StartActivity, the same activity that its start
        // button opens.
        Device.installFreeApp("StartActivity");
        MainActivity activity = main();
        assertEquals(View.VISIBLE, visibility(activity, R.id.textViewAppList));
        assertEquals(View.VISIBLE, visibility(activity, R.id.button_start_main));
        assertEquals(View.GONE, visibility(activity, R.id.textDownload));
        assertEquals(View.GONE, visibility(activity, R.id.button_download));
    }

    @Test
    public void mainWithoutTheFreeAppOffersTheDownloadAndShowsItsIconAgain() {
        // Robolectric enables the component when it builds the activity, so it is disabled after.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The state is set between building the controller and running setup, so the screen's
        // creation finds its own component disabled.
        Device.app().getPackageManager().setComponentEnabledSetting(
                new ComponentName(Device.app(), MainActivity.class),
                COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        MainActivity activity = controller.setup().get();
        assertEquals(View.VISIBLE, visibility(activity, R.id.textDownload));
        assertEquals(View.VISIBLE, visibility(activity, R.id.button_download));
        assertEquals(View.GONE, visibility(activity, R.id.textViewAppList));
        // Without the free app the hide button is gone as well, so the icon cannot be hidden while
        // nothing else opens the app.
        assertEquals(View.GONE, visibility(activity, R.id.button_hide_icon));
        // Creating the screen re-enables its own component, which is how its icon shows again.
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(MainActivity.class));
    }

    @Test
    public void downloadAndReviewOpenTheirStorePagesOrToastAnError() {
        MainActivity activity = main();
        String own = "market://details?id=" + activity.getPackageName();
        for (int id : new int[] {R.id.button_download, R.id.button_review}) {
            // Counting toasts before the click shows that exactly one new toast comes per click.
            int toasts = ShadowToast.shownToastCount();
            activity.findViewById(id).performClick();
            assertNull(Device.nextStarted());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            // Both buttons use the same error text when no store handles their address.
            assertEquals("error - openGooglePlay", ShadowToast.getTextOfLatestToast());
        }
        Device.addViewer(MARKET);
        // Download opens the free app's page and review opens this app's own page, each by market
        // address.
        Device.addViewer(own);
        activity.findViewById(R.id.button_download).performClick();
        assertEquals(MARKET, Device.nextStarted().getDataString());
        activity.findViewById(R.id.button_review).performClick();
        assertEquals(own, Device.nextStarted().getDataString());
    }

    @Test
    public void startOpensTheFreeAppAndFinishesOrStaysWhenThatThrows() {
        Device.assertStartsFreeApp(main(), R.id.button_start_main, "StartActivity");
    }

    @Test
    public void hideAndShowIconSwitchTheMainComponent() {
        // The free app is installed so that the screen shows its hide button, which is gone
        // without it.
        Device.installFreeApp("StartActivity");
        MainActivity activity = main();
        // Hide and show change the component directly, with no extra activity as on the setting
        // screen.
        activity.findViewById(R.id.button_hide_icon).performClick();
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(MainActivity.class));
        activity.findViewById(R.id.button_show_icon).performClick();
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(MainActivity.class));
    }
}
