package app.engine.rules;

import java.util.HashSet;

/**
 * Yields a resolution for a context and exposes the keys it covers.
 */
public interface Scope extends factories.Factory<Object, Context2>, ordering.Ordered<Scope> {

    scopes.Resolution resolve(Context2 context);

    HashSet getKeys();
}
