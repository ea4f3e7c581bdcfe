/*
 * Abstract middle layer over FragmentNotAttachedException and FragmentNotResumedException, so a
 * single catch handles both.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class FragmentStateException extends FragmentException {

  public FragmentStateException(@NonNull Fragment fragment, @NonNull String msg) {
    super(fragment, msg);
  }

}
