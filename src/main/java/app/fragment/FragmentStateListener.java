/*
 * Callback contract that receives a fragment each time it resumes or pauses.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public interface FragmentStateListener {

    void onFragmentResumed(Fragment fragment);

    void onFragmentPaused(Fragment fragment);

}
