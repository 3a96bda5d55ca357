/*
 * Robolectric tests of the paid package: the setting screen under the licence status, its install
 * cover and icon buttons, the shortcut activity and its creators, and rules of Utils. Each test
 * builds screens after Device.app, so starts no app handles throw, and reads what they start
 * through Device.nextStarted. The status that Utils stores changes which free app screen the start
 * button and shortcuts reach, so the order in which a test builds the setting screen and clicks
 * matters.
 */
package jp.ne.belsania.bluelightfilter.paid;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static jp.ne.belsania.bluelightfilter.Device.FREE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.ne.belsania.bluelightfilter.Device;
import jp.ne.belsania.bluelightfilter.nightmode.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PaidTest {
    private static final String MARKET = "market://details?id=" + FREE;

    /**
     * Returns the controller so that a test can drive pause and resume on the same screen.
     */
    private static ActivityController<SettingActivity> setting() {
        Device.app();
        return Robolectric.buildActivity(SettingActivity.class).setup();
    }

    /**
     * Reads the enabled state of a component of this app, as HideIconActivity and ShowIconActivity
     * change it.
     */
    private static int state(Class<?> component) {
        Context app = Device.app();
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, component));
    }

    /** Starts the shortcut activity with the intent given, and returns what it started. */
    private static Intent shortcut(Intent intent) {
        // The shortcut screen shows nothing: it must finish during setup, and what it started is
        // read after.
        Activity activity = Robolectric.buildActivity(ShortcutActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        return Device.nextStarted();
    }

    @Test
    public void refusedLicenceMakesStartMainAppOpenTheCopyScreen() {
        Device.installFreeApp("MainActivity", "CopyActivity");
        SettingActivity activity = setting().get();
        // Setting up the screen leaves status 2 stored, the same number as Policy.NOT_LICENSED,
        // which LicenseChecker.checkAccess answers.
        assertEquals(2, Utils.loadLVLStatus(activity, 0));
        // Under status 2 the start button opens the free app's CopyActivity, not its MainActivity,
        // and the screen finishes.
        activity.findViewById(R.id.button_start_main_app).performClick();
        assertEquals(new ComponentName(FREE, FREE + ".CopyActivity"), Device.nextStarted().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startMainAppOpensTheMainScreenWhileTheStatusIsNotRefusedAndStaysWhenThatThrows() {
        SettingActivity activity = setting().get();
        // The status is overwritten after setup, so the click sees 0 and takes the normal path to
        // MainActivity.
        Utils.saveLVLStatus(activity, 0);
        Device.assertStartsFreeApp(activity, R.id.button_start_main_app, "MainActivity");
    }

    @Test
    public void installCoverOpensTheStorePageAndPanelsFollowTheFreeApp() {
        Device.addViewer(MARKET);
        ActivityController<SettingActivity> controller = setting();
        SettingActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearlayout_install_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearlayout_installed).getVisibility());
        // The install button itself takes no clicks; the cover laid over it handles them.
        assertFalse(activity.findViewById(R.id.button_install_main).isClickable());
        activity.findViewById(R.id.linearlayout_install_main_cover).performClick();
        assertEquals(MARKET, Device.nextStarted().getDataString());

        Device.installFreeApp("MainActivity");
        // As on the nightmode screen, the panels are chosen again on resume.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.linearlayout_install_main).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearlayout_installed).getVisibility());
    }

    @Test
    public void hideIconDisablesThePaidScreenAndShowIconEnablesIt() {
        setting().get().findViewById(R.id.button_hide_icon).performClick();
        Intent hide = Device.nextStarted();
        assertEquals(HideIconActivity.class.getName(), hide.getComponent().getClassName());
        // The hider finishes at once; it must be built from the intent the button started.
        assertTrue(Robolectric.buildActivity(HideIconActivity.class, hide).setup().get().isFinishing());
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(SettingActivity.class));
        // Only the paid screen is disabled, while the nightmode screen keeps its state, which may
        // be the default rather than ENABLED.
        assertNotEquals(COMPONENT_ENABLED_STATE_DISABLED,
                state(jp.ne.belsania.bluelightfilter.nightmode.SettingActivity.class));

        assertTrue(Robolectric.buildActivity(ShowIconActivity.class).setup().get().isFinishing());
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(SettingActivity.class));
    }

    @Test
    public void shortcutForwardsToTheFreeAppElseToMainActivity() {
        // FilterEnable 2 marks the value that must be passed on unchanged to the free app.
        Intent own = new Intent(Device.app(), ShortcutActivity.class).putExtra("FilterEnable", 2);
        Device.installFreeApp("ShortcutActivity");
        Intent free = shortcut(own);
        assertEquals(new ComponentName(FREE, FREE + ".ShortcutActivity"), free.getComponent());
        assertEquals(2, free.getIntExtra("FilterEnable", 0));
        // The forwarded intent also carries ForceChange set to true.
        assertTrue(free.getBooleanExtra("ForceChange", false));

        // Building the setting screen stores status 2, as the first test shows, and after that the
        // same shortcut goes to MainActivity although the free app stays installed.
        setting();
        assertEquals(MainActivity.class.getName(), shortcut(own).getComponent().getClassName());
    }

    @Test
    public void shortcutStartsMainActivityWhenTheFreeAppIsMissing() {
        Intent own = new Intent(Device.app(), ShortcutActivity.class).putExtra("FilterEnable", 1);
        // With no free app and nothing stored, the shortcut goes to MainActivity.
        assertEquals(MainActivity.class.getName(), shortcut(own).getComponent().getClassName());
    }

    @Test
    public void shortcutCreatorsReturnAShortcutThatReachesTheFreeApp() {
        Device.installFreeApp("ShortcutActivity");
        // Each row holds the creator class, the FilterEnable value its shortcut must carry, and
        // its icon and label resources: ON gives 1, OFF 2 and Change 3.
        Object[][] creators = {
                {ShortcutONActivity.class, 1, R.drawable.ic_launcher_on, R.string.shortcut_on_icon},
                {ShortcutOFFActivity.class, 2, R.drawable.ic_launcher_off, R.string.shortcut_off_icon},
                {ShortcutChangeActivity.class, 3, R.drawable.ic_launcher, R.string.shortcut_change_icon}};
        for (Object[] creator : creators) {
            Intent create = new Intent(Intent.ACTION_CREATE_SHORTCUT);
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) creator[0], create).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            Intent result = shadow.getResultIntent();
            Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            // The icon is compared by resource name, since the result carries an icon resource
            // rather than a bitmap.
            assertEquals(activity.getResources().getResourceName((Integer) creator[2]), icon.resourceName);
            assertEquals(activity.getString((Integer) creator[3]), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

            Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            assertEquals(ShortcutActivity.class.getName(), shortcut.getComponent().getClassName());
            // Following the created shortcut through ShortcutActivity reaches the free app, so the
            // value must come through both intents.
            assertEquals(creator[1], shortcut(shortcut).getIntExtra("FilterEnable", 0));
        }
    }

    @Test
    public void utilsRules() {
        Context context = Device.app();
        // With nothing saved the given default comes back, here -1.
        assertEquals(-1, Utils.loadLVLStatus(context, -1));
        Utils.saveLVLStatus(context, 2);
        assertEquals(2, Utils.loadLVLStatus(context, -1));

        assertFalse(Utils.hasAPK(context, FREE));
        Device.installFreeApp("MainActivity");
        assertTrue(Utils.hasAPK(context, FREE));
        // The version name reads "1.0" in the test build.
        assertEquals("1.0", Utils.getVersionName(context));

        int[] x = {0, 100, 200};
        int[] y = {10, 20, 60};
        // Points (0,10), (100,20) and (200,60): -5 lies below the first x, so the result is held
        // at 10, and 250 lies above the last, so it is held at 60.
        assertEquals(10, Utils.getValMap1D(x, y, -5));
        // 25 lies a quarter of the way from 0 to 100, so 10 + 0.25 × 10 = 12.5, which comes back
        // as 13.
        assertEquals(13, Utils.getValMap1D(x, y, 25));
        // 150 lies halfway from 100 to 200, so 20 + 0.5 × 40 = 40.
        assertEquals(40, Utils.getValMap1D(x, y, 150));
        assertEquals(60, Utils.getValMap1D(x, y, 250));
    }
}
