/*
 * Default Node implementation that derives most of its yes/no answers from which marker classes
 * the concrete subclass extends or implements. A subclass only has to supply getScope, prepare and
 * createNode. The one piece of state is a completion flag that markDone sets and isDone reads.
 */
package app.engine.rules;

import com.vladsch.flexmark.parser.InlineParser;
import com.vladsch.flexmark.util.ast.Block;
import com.vladsch.flexmark.util.ast.BlockContent;
import com.vladsch.flexmark.util.sequence.BasedSequence;

import nodes.CompoundNode;
import nodes.MarkerNode;

public abstract class BaseNode implements Node {

    /**
     * Public and not final, so it can also be set directly rather than through markDone; nothing
     * here resets it to false.
     */
    public boolean done = false;

    @Override
    public final boolean isDone() {
        return done;
    }

    @Override
    public BlockContent getResult() {
        return null;
    }

    @Override
    public boolean isFilter() {
        return this instanceof filters.FilterNode;
    }

    @Override
    public boolean accepts(NodeFactory factory) {
        return true;
    }

    @Override
    public boolean isTerminal() {
        return false;
    }

    @Override
    public boolean isMarker() {
        return this instanceof MarkerNode;
    }

    /**
     * Ignores all three arguments: a FilterNode subclass matches every candidate and any other
     * node matches none.
     */
    @Override
    public boolean matches(Context2 context, Node candidate, Block scope) {
        return this instanceof filters.FilterNode;
    }

    @Override
    public boolean canMerge(Node other) {
        return !(this instanceof nodes.UnmergeableNode);
    }

    /**
     * isLeaf and isCompound are exact opposites, both decided by whether this is a CompoundNode.
     */
    @Override
    public boolean isLeaf() {
        return !(this instanceof CompoundNode);
    }

    @Override
    public boolean isCompound() {
        return this instanceof CompoundNode;
    }

    @Override
    public void visit(Context2 context, BasedSequence visitor) {}

    @Override
    public void onEnter(InlineParser scope) {}

    @Override
    public final void markDone() {
        this.done = true;
    }
}
