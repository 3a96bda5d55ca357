/*
 * Forwards each click on its view to MainActivity.showLauncherIcon of the activity given at
 * construction, and keeps no other state.
 */
package jp.ne.belsania.bluelightfilter.nightmode;

import android.view.View;

/**
 * Shows the launcher icon of MainActivity.
 */
class ShowIconClickListener implements View.OnClickListener {
    private final MainActivity activity;

    ShowIconClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLauncherIcon();
    }
}
