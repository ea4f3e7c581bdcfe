package nodes;

/** The frame a Scorer scores a candidate in. */
public interface Frame {
}
