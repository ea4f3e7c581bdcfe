package app.content;

import androidx.fragment.app.c0_2;

public interface FragmentListener {

    void onFragmentAttached(c0_2 fragment);

    void onFragmentDetached(c0_2 fragment);
}
