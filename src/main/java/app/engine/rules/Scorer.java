/*
 * Gives a candidate an integer score within a frame.
 */
package app.engine.rules;

import elements.Candidate;

public interface Scorer {

    int score(Candidate candidate, nodes.Frame frame);
}
