package app.engine.rules;

/**
 * Produces Scorer instances for a context, ordered against other registries.
 */
public interface ScorerRegistry extends factories.Factory<Scorer, Context2>, ordering.Ordered<ScorerRegistry> {
}
