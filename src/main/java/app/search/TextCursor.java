package app.search;

import app.text.TextRange;

/**
 * Cursor to handle text input.
 */
public interface TextCursor {

    /**
     * Current cursor position.
     */
    public int position();

    /**
     * Whether the cursor reached the end of the buffer.
     */
    public boolean isEnd();

    /**
     * The current character the cursor is pointing to.
     */
    public char currentChar();

    /**
     * The character after the current cursor position.
     */
    public char peekChar();

    /**
     * Finds the number of characters matching between the two given ranges.
     */
    int compareRange(TextRange range, TextRange otherRange);

    /**
     * Swaps the characters of the two given ranges.
     */
    public void swapRange(TextRange range, TextRange otherRange, int length );


    /**
     * Takes no arguments. What state it restores is left to the implementation, and position(),
     * isEnd() and currentChar() are how callers see the result.
     */
    public void reset();

    /**
     * Whether the given [other] string matches buffer content beginning at the current cursor position.
     *
     * @return `true` if given string matched, `false` otherwise.
     */
    public boolean regionMatches(String other, boolean ignoreCase, boolean supporting, boolean exclude);

    /**
     * @return `true` if given string matched, `false` otherwise.
     */
    public boolean regionMatchesIgnoreCase(String other, boolean ignoreCase, boolean supporting, boolean exclude);
}
