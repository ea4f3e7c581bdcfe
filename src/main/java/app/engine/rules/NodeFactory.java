/*
 * Creates a flexmark BlockStart from the current context and the matched block parser.
 */
package app.engine.rules;

import com.vladsch.flexmark.parser.block.BlockStart;
import com.vladsch.flexmark.parser.block.MatchedBlockParser;

public interface NodeFactory {
    BlockStart create(Context2 context, MatchedBlockParser params);
}
