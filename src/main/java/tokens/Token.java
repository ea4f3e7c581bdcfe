package tokens;

/** What a TokenReader makes of the characters it read. */
public interface Token {
}
