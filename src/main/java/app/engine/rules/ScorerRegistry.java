/*
 * Supplies the Scorer for a given Context2 and can be ordered as a flexmark Dependent.
 */
package app.engine.rules;

import com.vladsch.flexmark.util.dependency.Dependent;

import java.util.function.Function;

public interface ScorerRegistry extends Function<Context2, Scorer>, Dependent {
}
