/*
 * Builds a View by loading the named class reflectively and calling one of its public
 * constructors. It tries a (Context, AttributeSet) constructor first and falls back to a (Context)
 * one, using two parameter-type arrays filled once in the static block. Listed reflection failures
 * are printed and end in a null result, while any other exception propagates unchanged.
 */
package app.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import io.github.inflationx.viewpump.FallbackViewCreator;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewFactory that creates a view by reflection from its class name, using the
 * (Context, AttributeSet) constructor or, failing that, the (Context) constructor.
 */
public final class ReflectiveViewFactory implements FallbackViewCreator {

    /**
     * Parameter types for the one-argument fallback constructor; the next field holds those for
     * the preferred two-argument constructor.
     */
    public static final Class<? extends Object>[] CONSTRUCTOR_SIGNATURE_1;
    public static final Class<? extends Object>[] CONSTRUCTOR_SIGNATURE_2;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            // asSubclass throws ClassCastException for a class that is not a View, and since that
            // exception is not in the list caught below, it is rethrown.
            Class clazz = Class.forName(name).asSubclass(View.class);
            Constructor constructor;
            Object[] args;
            try {
                // getConstructor only finds public constructors, and it receives a copy of the
                // shared signature array rather than the array itself.
                constructor = clazz.getConstructor(Arrays.copyOf(CONSTRUCTOR_SIGNATURE_2, 2));
                Intrinsics.checkExpressionValueIsNotNull(constructor, "clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_2)");
                args = new Object[]{context, attrs};
            } catch (NoSuchMethodException e) {
                // Reached only when the two-argument constructor is absent; if this one is missing
                // too, the NoSuchMethodException goes to the outer catch and the method returns
                // null.
                constructor = clazz.getConstructor(Arrays.copyOf(CONSTRUCTOR_SIGNATURE_1, 1));
                Intrinsics.checkExpressionValueIsNotNull(constructor, "clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_1)");
                // The attributes are dropped in this branch because the constructor takes only a
                // Context.
                args = new Context[]{context};
            }
            constructor.setAccessible(true);
            return (View) constructor.newInstance(Arrays.copyOf(args, args.length));
        } catch (Exception e) {
            // Exceptions thrown inside the view's constructor arrive wrapped in
            // InvocationTargetException, so they are printed rather than rethrown.
            if ((e instanceof ClassNotFoundException)
                    || (e instanceof NoSuchMethodException)
                    || (e instanceof IllegalAccessException)
                    || (e instanceof InstantiationException)
                    || (e instanceof InvocationTargetException)) {
                e.printStackTrace();
            } else {
                // Unchecked exceptions, such as the failed cast above, leave the method as they
                // are through rethrow.
                throw rethrow(e);
            }
        }
        return null;
    }

    static {
        Class<? extends Object>[] clsArr1 = new Class<?>[1];
        clsArr1[0] = Context.class;
        CONSTRUCTOR_SIGNATURE_1 = (Class<? extends Object>[]) clsArr1;
        Class<? extends Object>[] clsArr2 = new Class<?>[2];
        clsArr2[0] = Context.class;
        clsArr2[1] = AttributeSet.class;
        CONSTRUCTOR_SIGNATURE_2 = (Class<? extends Object>[]) clsArr2;
    }
}
