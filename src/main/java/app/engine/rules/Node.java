package app.engine.rules;

/**
 * A rule node. BaseNode supplies the defaults and the done flag; subclasses supply scope, prepare
 * and createNode.
 */
public interface Node {

    elements.Element getScope();

    boolean isFilter();

    boolean accepts(NodeFactory factory);

    boolean isTerminal();

    void prepare(Context2 context);

    boolean isCompound();

    void visit(Context2 context, text.Span type);

    boolean isDone();

    elements.Result getResult();

    nodes.CreatedNode createNode(Context2 context);

    boolean canMerge(Node newEntry);

    boolean isLeaf();

    boolean matches(Context2 context, Node candidate, elements.Element scope);

    /**
     * After this call, isDone must return true.
     */
    void markDone();

    void onEnter(executors.Executor executor);

    boolean isMarker();
}
