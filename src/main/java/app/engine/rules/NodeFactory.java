package app.engine.rules;

import common.Params;

/**
 * Builds the start node for a context from the given parameters.
 */
public interface NodeFactory {
    nodes.NodeStart create(Context2 context, Params params);
}
