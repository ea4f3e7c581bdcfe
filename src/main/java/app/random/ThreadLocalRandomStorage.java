/*
 * Gives each thread a new Random on its first get; later gets on that thread return the same one.
 */
package app.random;

import java.util.Random;

/** Each thread's own Random, for ThreadLocalRandomProvider. */
final class ThreadLocalRandomStorage extends ThreadLocal<Random> {

    @Override
    protected Random initialValue() {
        return new Random();
    }
}
