package app.fragment;

import androidx.fragment.app.h0_2;

/**
 * Receives a fragment's resume and pause notifications.
 */
public interface FragmentStateListener {

    void onFragmentResumed(h0_2 fragment);

    void onFragmentPaused(h0_2 fragment);

}
