/*
 * Forwards each click on its view to MainActivity.hideLauncherIcon of the activity given at
 * construction, and keeps no other state.
 */
package jp.ne.belsania.bluelightfilter.nightmode;

import android.view.View;

/**
 * Hides the launcher icon of MainActivity.
 */
class HideIconClickListener implements View.OnClickListener {
    private final MainActivity activity;

    HideIconClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideLauncherIcon();
    }
}
