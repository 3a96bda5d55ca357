package jp.ne.belsania.bluelightfilter.nightmode;

import android.view.View;

/**
 * Opens the store page of this app for a review.
 */
class ReviewClickListener implements View.OnClickListener {
    private final MainActivity activity;

    ReviewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openGooglePlay();
    }
}
