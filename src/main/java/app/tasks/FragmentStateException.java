package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.o_2;

public abstract class FragmentStateException extends FragmentException {

  public FragmentStateException(@NonNull o_2 fragment, @NonNull String msg) {
    super(fragment, msg);
  }

}
