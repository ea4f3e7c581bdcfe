/*
 * Contract for a rule node in the engine: it reports its kind (filter, marker, leaf, compound,
 * terminal), is prepared and visited with a Context2, builds a flexmark BlockContinue, and carries
 * a done flag that markDone sets and isDone reads.
 */
package app.engine.rules;

import com.vladsch.flexmark.parser.InlineParser;
import com.vladsch.flexmark.parser.block.BlockContinue;
import com.vladsch.flexmark.util.ast.Block;
import com.vladsch.flexmark.util.ast.BlockContent;
import com.vladsch.flexmark.util.sequence.BasedSequence;

public interface Node {

    Block getScope();

    boolean isFilter();

    boolean accepts(NodeFactory factory);

    boolean isTerminal();

    void prepare(Context2 context);

    boolean isCompound();

    void visit(Context2 context, BasedSequence type);

    boolean isDone();

    BlockContent getResult();

    BlockContinue createNode(Context2 context);

    boolean canMerge(Node newEntry);

    boolean isLeaf();

    boolean matches(Context2 context, Node candidate, Block scope);

    void markDone();

    void onEnter(InlineParser executor);

    boolean isMarker();
}
