/*
 * Works as a one-argument function that returns an Entry's key, usable as a sort or group
 * selector. INSTANCE is a single shared, stateless object.
 */
package app.listeners;

import app.model.Entry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeySelector extends Lambda implements Function1 {
    public static final KeySelector INSTANCE = new KeySelector(1);

    public KeySelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument fails the Kotlin null check before key is read.
        Intrinsics.checkNotNullParameter((Entry) obj, "it");
        return ((Entry) obj).key;
    }
}
