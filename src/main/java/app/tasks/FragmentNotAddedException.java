/*
 * Concrete FragmentException subtype that adds nothing beyond the Fragment and message it passes
 * up.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class FragmentNotAddedException extends FragmentException {

  public FragmentNotAddedException(@NonNull Fragment fragment, @NonNull String msg) {
    super(fragment, msg);
  }
}
