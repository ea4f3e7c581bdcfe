/*
 * Callback pair invoked with the Fragment being attached or detached.
 */
package app.content;

import androidx.fragment.app.Fragment;

public interface FragmentListener {

    void onFragmentAttached(Fragment fragment);

    void onFragmentDetached(Fragment fragment);
}
