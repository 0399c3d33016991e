/*
 * Callback contract notified when a fragment attaches and when a back stack record changes state.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.backstack.BackStackRecord;

public interface FragmentAttachListener {

    void onFragmentAttached(Fragment fragment);

    void onStateChanged(BackStackRecord backStackRecord);

}
