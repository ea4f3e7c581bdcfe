/*
 * Final direct FragmentException subtype that forwards its Fragment and message; a catch of
 * FragmentStateException does not catch it.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class FragmentNotStartedException extends FragmentException {

  public FragmentNotStartedException(@NonNull Fragment fragment, @NonNull String msg) {
    super(fragment, msg);
  }
}
