package app.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.o_2;

public final class FragmentNotAttachedException extends FragmentStateException {

  public FragmentNotAttachedException(@NonNull o_2 fragment, @NonNull String msg) {
    super(fragment, msg);
  }
}
