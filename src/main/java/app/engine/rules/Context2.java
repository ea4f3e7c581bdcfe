package app.engine.rules;

import java.util.ArrayList;

import elements.Item;
import elements.Settings;

/**
 * Read-only view of the engine state: the current node, span bounds, items, and position counters.
 */
public interface Context2 {
    boolean isActive();

    Node getState();

    text.Span getEnd();

    policies.Policy getPolicy();


    executors.Executor getMarker();

    Node getNodeFor(elements.Element key);

    Settings getSettings();

    ArrayList getItems();

    boolean accepts(Item entry);


    text.Span getStart();

    int getCount();


    int getDepth();

    int getLevel();

    int getIndex();


}
