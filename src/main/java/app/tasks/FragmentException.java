package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.o_2;

public abstract class FragmentException extends RuntimeException {

  public final o_2 fragment;

  public FragmentException(@NonNull o_2 fragment, @NonNull String str) {
    super(str);
    this.fragment = fragment;
  }
}
