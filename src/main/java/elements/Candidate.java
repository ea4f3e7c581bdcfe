package elements;

/** What a Scorer scores. */
public interface Candidate {
}
