package jp.ne.belsania.bluelightfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests set up around the app, as a device would have it: the separate free app and a
 * store. Starts of activities that nothing handles throw, as on a device.
 */
public final class Device {
    public static final String FREE = "jp.ne.belsania.bluelightfilter.free";

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        return app;
    }

    /** Installs the free app with the activities of the given simple names. */
    public static void installFreeApp(String... activities) {
        for (String activity : activities) {
            shadowOf(app().getPackageManager())
                    .addActivityIfNotPresent(new ComponentName(FREE, FREE + "." + activity));
        }
    }

    /** Lets an app handle ACTION_VIEW of the given address, as a store or a browser does. */
    public static void addViewer(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.ViewActivity";
        shadowOf(app().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Clicks the view twice: while the free app is missing the start throws and the screen stays;
     * once it is installed, its activity starts and the screen finishes.
     */
    public static void assertStartsFreeApp(Activity screen, int viewId, String freeActivity) {
        screen.findViewById(viewId).performClick();
        assertFalse(screen.isFinishing());

        installFreeApp(freeActivity);
        screen.findViewById(viewId).performClick();
        assertEquals(new ComponentName(FREE, FREE + "." + freeActivity), nextStarted().getComponent());
        assertTrue(screen.isFinishing());
    }
}
