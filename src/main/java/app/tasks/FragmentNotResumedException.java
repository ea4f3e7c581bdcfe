/*
 * Final FragmentStateException subtype that only forwards its Fragment and message to the base.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class FragmentNotResumedException extends FragmentStateException {

  public FragmentNotResumedException(@NonNull Fragment fragment, @NonNull String msg) {
    super(fragment, msg);
  }
}
