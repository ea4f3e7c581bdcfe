/*
 * Supplies its Random from a storage object that each provider instance creates for itself, and
 * fetches it on every getRandom call.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends RandomProvider {

    public final ThreadLocalRandomStorage implStorage;

    @Override
    public final Random getRandom() {
        Object obj = this.implStorage.get();
        // A null from the storage fails here instead of reaching callers of nextInt.
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }

    public ThreadLocalRandomProvider() {
        ThreadLocalRandomStorage object = new ThreadLocalRandomStorage();
        this.implStorage = object;
    }
}
