/*
 * Resolves a Context2 into a Resolution, exposes its key set and takes part in dependency
 * ordering.
 */
package app.engine.rules;

import com.vladsch.flexmark.util.dependency.Dependent;

import java.util.HashSet;
import java.util.function.Function;

public interface Scope extends Function<Context2, Object>, Dependent {

    scopes.Resolution resolve(Context2 context);

    HashSet getKeys();
}
