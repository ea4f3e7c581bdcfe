package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.o_2;

public final class FragmentNotAddedException extends FragmentException {

  public FragmentNotAddedException(@NonNull o_2 fragment, @NonNull String msg) {
    super(fragment, msg);
  }
}
