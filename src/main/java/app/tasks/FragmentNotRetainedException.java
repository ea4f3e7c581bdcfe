/*
 * Final direct FragmentException subtype, outside FragmentStateException, that only forwards its
 * Fragment and message.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class FragmentNotRetainedException extends FragmentException {

  public FragmentNotRetainedException(@NonNull Fragment fragment, @NonNull String msg) {
    super(fragment, msg);
  }
}
