package app.engine.rules;

/**
 * Maps a step to the NodeFactory that handles it.
 */
public interface ResolverFactory extends factories.Factory<NodeFactory, steps.Step>, ordering.Ordered<ResolverFactory> {

    NodeFactory resolve(steps.Step step);

}
