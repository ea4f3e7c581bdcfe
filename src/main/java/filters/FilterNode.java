package filters;

/** Marks the rule nodes that are filters: BaseNode.isFilter and matches answer true for them. */
public interface FilterNode {
}
