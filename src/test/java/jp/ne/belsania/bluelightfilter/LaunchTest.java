package jp.ne.belsania.bluelightfilter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import jp.ne.belsania.bluelightfilter.nightmode.Apps;
import jp.ne.belsania.bluelightfilter.nightmode.MainActivity;
import jp.ne.belsania.bluelightfilter.nightmode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each launcher screen starts in the app's own Application and shows its controls. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherScreensShowTheirControls() {
        assertTrue(Device.app() instanceof Apps);
        for (Class<? extends Activity> screen : new Class[] {
                jp.ne.belsania.bluelightfilter.nightmode.SettingActivity.class,
                jp.ne.belsania.bluelightfilter.paid.SettingActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            for (int id : new int[] {R.id.toolbar, R.id.navigation, R.id.button_install_main,
                    R.id.linearlayout_install_main_cover, R.id.button_start_main_app, R.id.button_hide_icon}) {
                assertNotNull(activity.findViewById(id));
            }
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.textDownload, R.id.button_download, R.id.textViewAppList,
                R.id.button_start_main, R.id.button_review, R.id.button_show_icon, R.id.button_hide_icon}) {
            assertNotNull(main.findViewById(id));
        }
    }
}
