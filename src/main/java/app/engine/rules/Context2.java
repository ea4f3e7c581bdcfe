/*
 * Read-only view of the current parsing state handed to nodes, factories, scopes and scorers: the
 * active node, start and end text positions, settings, items and several counters, with lookups
 * keyed by a flexmark Block or Node.
 */
package app.engine.rules;

import java.util.ArrayList;

import com.vladsch.flexmark.ast.util.Parsing;
import com.vladsch.flexmark.parser.InlineParser;
import com.vladsch.flexmark.util.ast.Block;
import com.vladsch.flexmark.util.data.MutableDataHolder;
import com.vladsch.flexmark.util.sequence.BasedSequence;

public interface Context2 {
    boolean isActive();

    Node getState();

    BasedSequence getEnd();

    Parsing getPolicy();


    InlineParser getMarker();

    Node getNodeFor(Block key);

    MutableDataHolder getSettings();

    ArrayList getItems();

    boolean accepts(com.vladsch.flexmark.util.ast.Node entry);


    BasedSequence getStart();

    int getCount();


    int getDepth();

    int getLevel();

    int getIndex();


}
