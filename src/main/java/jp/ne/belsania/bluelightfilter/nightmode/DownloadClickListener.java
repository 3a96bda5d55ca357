package jp.ne.belsania.bluelightfilter.nightmode;

import android.view.View;

/**
 * Opens the store page of the free version.
 */
class DownloadClickListener implements View.OnClickListener {
    private final MainActivity activity;

    DownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFreeVersionInPlay();
    }
}
