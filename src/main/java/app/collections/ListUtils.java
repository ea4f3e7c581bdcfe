/*
 * Copies a String array into a new, resizable ArrayList; a null array throws.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Arrays;

/** Small list helpers. */
public final class ListUtils {
    public static ArrayList<String> fromArray(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
