package nodes;

/** Marks the rule nodes that BaseNode.canMerge refuses to merge. */
public interface UnmergeableNode {
}
