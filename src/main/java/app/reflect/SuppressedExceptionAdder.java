/*
 * Attaches one throwable to another as a suppressed exception by calling Throwable.addSuppressed
 * through reflection. The method is looked up once, when the nested holder class is first used,
 * and kept in a static field. If no public addSuppressed(Throwable) is found, the field is null
 * and adding does nothing. Any failure during the call is rethrown as is.
 */
package app.reflect;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public class SuppressedExceptionAdder {

  public static final class SuppressedMethodHolder {
    public static final Method addSuppressedMethod;

    static {
      Method method;
      Method method2;
      // getMethods lists public methods, inherited ones included; the loop keeps the first one
      // named addSuppressed with exactly one Throwable parameter, and method stays null when none
      // matches.
      Method[] throwableMethods = Throwable.class.getMethods();
      Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
      int length = throwableMethods.length;
      int i = 0;
      while (true) {
        method2 = null;
        if (i >= length) {
          method = null;
          break;
        }
        method = throwableMethods[i];
        if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
          Class<?>[] parameterTypes = method.getParameterTypes();
          Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
          if (parameterTypes.length == 1 &&
              Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
            break;
          }
        }
        i++;
      }
      addSuppressedMethod = method;

      int length2 = throwableMethods.length;
      int i2 = 0;
      while (true) {
        if (i2 >= length2) {
          break;
        }
        Method it2 = throwableMethods[i2];
        if (Intrinsics.areEqual(it2.getName(), "getSuppressed")) {
          method2 = it2;
          break;
        }
        i2++;
      }
    }
  }

  public void addSuppressed(Throwable cause, Throwable exception) {
    try {
      Intrinsics.checkNotNullParameter(cause, "cause");
      Intrinsics.checkNotNullParameter(exception, "exception");
      Method method = SuppressedMethodHolder.addSuppressedMethod;
      if (method != null) {
        // Reflection wraps an exception thrown by addSuppressed itself, such as adding a throwable
        // to itself, in InvocationTargetException, and that wrapper is what gets rethrown.
        method.invoke(cause, exception);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
