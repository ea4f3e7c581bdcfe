/*
 * Final FragmentStateException subtype that forwards its Fragment and message, so it can be caught
 * through either abstract base.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class FragmentNotAttachedException extends FragmentStateException {

  public FragmentNotAttachedException(@NonNull Fragment fragment, @NonNull String msg) {
    super(fragment, msg);
  }
}
