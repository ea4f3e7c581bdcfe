package app.listeners;

import app.functions.ItemClickHandler;
import app.model.Entry;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;

/**
 * Stateless selector that returns an Entry's key. The single INSTANCE serves all callers.
 */
public final class KeySelector extends LambdaBase implements ItemClickHandler {
    public static final KeySelector INSTANCE = new KeySelector(1);

    public KeySelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null entry throws here instead of returning a null key.
        Intrinsics.checkParameter((Entry) obj, "it");
        return ((Entry) obj).key;
    }
}
