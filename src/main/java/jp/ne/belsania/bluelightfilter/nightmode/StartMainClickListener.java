/*
 * Forwards each click on its view to MainActivity.startFreeVersion of the activity given at
 * construction, and keeps no other state.
 */
package jp.ne.belsania.bluelightfilter.nightmode;

import android.view.View;

/**
 * Starts the free version.
 */
class StartMainClickListener implements View.OnClickListener {
    private final MainActivity activity;

    StartMainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startFreeVersion();
    }
}
