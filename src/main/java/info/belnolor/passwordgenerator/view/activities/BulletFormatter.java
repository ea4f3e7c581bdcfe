/*
 * Singleton one-argument function that casts its argument to String and returns it with the bullet
 * character U+2022 and a space in front.
 */
package info.belnolor.passwordgenerator.view.activities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BulletFormatter extends Lambda implements Function1 {
    public static final BulletFormatter INSTANCE = new BulletFormatter(1);

    @Override
    public final Object invoke(Object item) {
        // A non-String argument throws ClassCastException here, and a null argument makes concat
        // throw NullPointerException.
        String it = (String) item;
        return "\u2022 ".concat(it);
    }

    public BulletFormatter(int arity) {
        super(arity);
    }
}
