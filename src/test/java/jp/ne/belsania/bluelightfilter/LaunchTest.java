/*
 * Robolectric tests that build both setting screens and MainActivity and check their views and
 * drawer items. Both setting screen classes go through the same loop, so every id here comes from
 * the nightmode R class for either screen.
 */
package jp.ne.belsania.bluelightfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;

import jp.ne.belsania.bluelightfilter.nightmode.Apps;
import jp.ne.belsania.bluelightfilter.nightmode.MainActivity;
import jp.ne.belsania.bluelightfilter.nightmode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each launcher screen starts in the app's own Application and shows its controls. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The nightmode and the paid screens share a simple name, so both are named in full.
     */
    private static final Class<?>[] SETTING_SCREENS = {
            jp.ne.belsania.bluelightfilter.nightmode.SettingActivity.class,
            jp.ne.belsania.bluelightfilter.paid.SettingActivity.class};

    @Test
    public void launcherScreensShowTheirControls() {
        // Device.app also makes starts of unhandled activities throw; the instance check shows
        // that the manifest's Application class is Apps or a subclass of it.
        assertTrue(Device.app() instanceof Apps);
        for (Class<?> screen : SETTING_SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // Only presence is checked, not visibility, so a view that the free-app state hides
            // still passes.
            for (int id : new int[] {R.id.toolbar, R.id.navigation, R.id.button_install_main,
                    R.id.linearlayout_install_main_cover, R.id.button_start_main_app, R.id.button_hide_icon}) {
                assertNotNull(activity.findViewById(id));
            }
        }
        // The main screen is built with no free app installed, so its controls for both states
        // must exist in the layout.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.textDownload, R.id.button_download, R.id.textViewAppList,
                R.id.button_start_main, R.id.button_review, R.id.button_show_icon, R.id.button_hide_icon}) {
            assertNotNull(main.findViewById(id));
        }
    }

    @Test
    public void drawerReviewOpensTheStoreAndInfoShowsTheVersionOnBothSettingScreens() {
        // Only the market address has a viewer, so a start to any other address would throw under
        // the activity check and fail the test.
        String market = "market://details?id=" + Device.FREE;
        Device.addViewer(market);
        for (Class<?> screen : SETTING_SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            NavigationView navigation = activity.findViewById(R.id.navigation);
            // The second argument is no flags; the item runs as a tap on it would.
            navigation.getMenu().performIdentifierAction(R.id.drawer_review, 0);
            assertEquals(market, Device.nextStarted().getDataString());

            navigation.getMenu().performIdentifierAction(R.id.drawer_info, 0);
            ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(activity.getString(R.string.app_name), dialog.getTitle());
            // The version "1.0" is the build's version name, which PaidTest.utilsRules also reads
            // through Utils.getVersionName.
            assertEquals(activity.getString(R.string.label_common_ver_info, "1.0"), dialog.getMessage());
        }
    }
}
