package nodes;

/** Marks the rule nodes that BaseNode.isMarker answers true for. */
public interface MarkerNode {
}
