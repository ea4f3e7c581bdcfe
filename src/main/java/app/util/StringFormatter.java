/*
 * Plain concatenation helpers: a null argument shows up as the text null, so concat(null, "x")
 * returns "nullx".
 */
package app.util;

/** Joins strings for labels, paths and URLs. */
public final class StringFormatter {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatWithSuffix(String first, String second, String suffix) {
        return first + second + suffix;
    }
}
