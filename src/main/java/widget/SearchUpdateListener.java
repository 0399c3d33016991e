/*
 * Per-frame listener that forwards the animator's current value to the search view while mode is
 * 0; other modes ignore updates.
 */
package widget;

import android.animation.ValueAnimator;

import com.zenrivio.anymiro.widget.WifiSearchView;

/**
 * Update listener of the Wi-Fi search page's 0..15000 ValueAnimator. Mode 0 (the only one the
 * page uses) hands the animated value, the elapsed milliseconds, to the WifiSearchView.
 */
public final class SearchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WifiSearchView searchView;
    public final int mode;

    public SearchUpdateListener(WifiSearchView searchView, int mode) {
        this.searchView = searchView;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (mode == 0) {
            // The cast to Integer needs an int-valued animator; a float-valued one would throw
            // ClassCastException here.
            searchView.setElapsed((Integer) animation.getAnimatedValue());
        }
    }
}
