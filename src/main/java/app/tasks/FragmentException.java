/*
 * Unchecked exception base that carries the Fragment the failure concerns, next to the message.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {

  public final Fragment fragment;

  public FragmentException(@NonNull Fragment fragment, @NonNull String str) {
    super(str);
    this.fragment = fragment;
  }
}
