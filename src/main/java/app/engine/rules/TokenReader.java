/*
 * Decides which characters can start or continue a token, builds a Token and can be reset.
 */
package app.engine.rules;

public interface TokenReader {

    boolean isStart(char c);

    boolean isPart(char c);

    void reset();

    tokens.Token create();

}
