package app.fragment;

import androidx.fragment.app.h0_2;

import app.backstack.BackStackRecord;

/**
 * Receives fragment attachment and back stack record state changes.
 */
public interface FragmentAttachListener {

    void onFragmentAttached(h0_2 fragment);

    void onStateChanged(BackStackRecord backStackRecord);

}
