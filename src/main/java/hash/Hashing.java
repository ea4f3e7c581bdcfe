/*
 * Folds one string into a running hash: null adds 0, so combine(null, 5, 31) returns 5 * 31 = 155,
 * and int overflow wraps.
 */
package hash;

/** One step of a data class's hash: adds the string's hash to the running value and multiplies. */
public final class Hashing {
    public static int combine(String value, int acc, int multiplier) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
