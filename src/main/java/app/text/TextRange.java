package app.text;

/** A span of text that TextCursor compares and swaps. */
public interface TextRange {
}
