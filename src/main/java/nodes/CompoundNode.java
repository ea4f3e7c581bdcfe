package nodes;

/** Marks the rule nodes that are compound: BaseNode.isCompound and isLeaf answer true for them. */
public interface CompoundNode {
}
